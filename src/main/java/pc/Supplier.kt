package pc

/** Supplies a value on each call (a provider). */
interface Supplier<T> {
    fun get(): T
}
