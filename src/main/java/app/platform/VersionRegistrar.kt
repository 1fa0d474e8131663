package app.platform

import app.callbacks.LibraryVersion

/** The shared registry of library versions that are added at run time (one instance, [instance]). */
class VersionRegistrar(@JvmField val kind: Int) {
    private val versions = HashSet<LibraryVersion>()

    @Synchronized
    fun getRegisteredVersions(): Set<LibraryVersion> = HashSet(versions)

    companion object {
        @JvmField
        @Volatile
        var instance: VersionRegistrar? = null
    }
}
