package e4

/** A source that makes a value on demand ([m]). */
interface g_2 {
    fun m(): Any
}
