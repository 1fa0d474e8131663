package androidx.lifecycle

/**
 * App copy of a library-internal runnable under its obfuscated name: hands one lifecycle event to the registry,
 * once (a service's lifecycle dispatcher posts it).
 */
class u0_2(private val registry: LifecycleRegistry, private val event: Lifecycle.Event) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event)
            wasExecuted = true
        }
    }
}
