// Stand-in for an internal name of Google datatransport (not served by Maven Central): the answer of the log backend.
package app.http

class BackendResponse(@JvmField val code: Int, @JvmField val redirectUrl: java.net.URL?, @JvmField val nextRequestMillis: Long)
