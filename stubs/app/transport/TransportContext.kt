// Stand-in for an internal name of Google datatransport (not served by Maven Central): the backend, priority and extras that events are sent with.
package app.transport

import app.priority.Priority

class TransportContext(@JvmField val backendName: String, @JvmField val extras: ByteArray?, @JvmField val priority: Priority) {
    class Builder {
        @JvmField var backendName: String? = null
        @JvmField var extra: Priority? = null
        @JvmField var data: ByteArray? = null

        fun setBackendName(name: String?): Builder {
            backendName = name ?: throw NullPointerException("Null backendName")
            return this
        }

        fun build(): TransportContext = TransportContext(
            backendName ?: throw IllegalStateException("Missing required properties: backendName"),
            data,
            extra ?: throw IllegalStateException("Missing required properties: priority"),
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder().also { it.extra = Priority.DEFAULT }
    }
}
