// Stand-in for an internal name of Google datatransport (not served by Maven Central): the batch of log requests sent in one upload.
package app.logrequest

class LogBatch(@JvmField val logRequests: List<Any?>)
