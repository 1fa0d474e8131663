// Stand-in for an internal name of Google datatransport (not served by Maven Central): an upload run over the event store.
package app.upload

class UploadTask(@JvmField val store: Any?)
