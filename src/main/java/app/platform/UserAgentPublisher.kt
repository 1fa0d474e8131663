package app.platform

import app.callbacks.LibraryVersion

/** Joins the declared and the registered library versions into one user-agent string. */
class UserAgentPublisher(private val libraryVersions: Any?, private val registrar: VersionRegistrar) {
    fun getUserAgent(): String {
        val all = ArrayList<LibraryVersion>()
        (libraryVersions as? Collection<*>)?.filterIsInstance<LibraryVersion>()?.let { all.addAll(it) }
        all.addAll(registrar.getRegisteredVersions())
        return all.joinToString(" ") { it.libraryName + "/" + it.version }
    }
}
