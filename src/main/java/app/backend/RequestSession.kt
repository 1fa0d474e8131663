package app.backend

/** A decoder's output buffer: its flags and data, handed back to its owner when released. */
open class RequestSession {
    @JvmField var flags: Int = 0
    @JvmField var data: Any? = null
}
