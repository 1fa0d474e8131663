package app.common

/** A value computed once, on the first [get], under a lock (the app's lazy holder). */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer) {
    fun get(): Any? = value
}
