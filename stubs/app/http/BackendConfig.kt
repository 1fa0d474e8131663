// Stand-in for an internal name of Google datatransport (not served by Maven Central): the log backend's encoder and read timeout.
package app.http

class BackendConfig(@JvmField val encoder: DataEncoder, @JvmField val readTimeout: Int) {
    /** The data encoder; [config] holds its encoders. */
    class DataEncoder(@JvmField val config: Any?)
}
