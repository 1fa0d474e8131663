// Stand-in for an internal name of Google datatransport (not served by Maven Central): the builder of the client metrics.
package app.holders

open class MetricsBuilder {
    @JvmField var window: Any? = null
    @JvmField var logSourceMetrics: Any? = null
    @JvmField var globalMetrics: Any? = null
    @JvmField var appNamespace: Any? = null
}
