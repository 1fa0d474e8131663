// Stand-in for an internal name of Google datatransport (not served by Maven Central): why events were dropped.
package app.metrics

enum class DropReason(@JvmField val number: Int) {
    REASON_UNKNOWN(0), MESSAGE_TOO_OLD(1), CACHE_FULL(2), PAYLOAD_TOO_BIG(3), MAX_RETRIES_REACHED(4), INVALID_PAYLOD(5), SERVER_ERROR(6)
}
