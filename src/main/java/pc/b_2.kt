package pc

/** Provides an instance on demand. */
interface b_2<T> {
    fun get(): T
}
