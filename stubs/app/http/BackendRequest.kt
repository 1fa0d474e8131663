// Stand-in for an internal name of Google datatransport (not served by Maven Central): one request to the log backend: its address, body and API key.
package app.http

class BackendRequest(@JvmField val target: Any?, @JvmField val data: Any?, @JvmField val extra: Any?)
