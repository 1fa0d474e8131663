// Stand-in for an internal name of Google datatransport (not served by Maven Central): the log backend's answer: how long to wait before the next request.
package app.logrequest

import java.io.Reader

class LogResponse(@JvmField val waitMillis: Long) {
    companion object {
        @JvmStatic
        fun parse(reader: Reader): LogResponse {
            val json = org.json.JSONObject(reader.readText())
            return LogResponse(json.optLong("nextRequestWaitMillis", 0L))
        }
    }
}
