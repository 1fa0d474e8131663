// Stand-in for an internal name of Google datatransport (not served by Maven Central): a holder of four values (the metrics builder's fields under their other names).
package app.common

import app.holders.MetricsBuilder

class SharedState(@JvmField val kind: Int, @JvmField val flag: Boolean) : MetricsBuilder() {
    var current: Any?
        get() = window
        set(value) { window = value }
    var source: Any?
        get() = logSourceMetrics
        set(value) { logSourceMetrics = value }
    var sink: Any?
        get() = globalMetrics
        set(value) { globalMetrics = value }
    var label: Any?
        get() = appNamespace
        set(value) { appNamespace = value }
}
