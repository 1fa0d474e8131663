// Stand-in for an internal name of Firebase installations / remote config (not served by Maven Central): the realtime config client: the stream address and the headers of its connection.
package app.realtime

import java.net.HttpURLConnection

class RealtimeClient(@JvmField val namespace: String, @JvmField val projectNumber: String, @JvmField val apiKey: String?) {
    fun buildUrl(namespace: String): String =
        "https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/" + projectNumber + "/namespaces/" + namespace + ":streamFetchInvalidations"

    fun setRequestHeaders(connection: HttpURLConnection, installationId: String?, authToken: String) {
        connection.setRequestMethod("POST")
        if (apiKey != null) connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", authToken)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept", "application/json")
        if (installationId != null) connection.setRequestProperty("X-Goog-Installation-Id", installationId)
    }
}
