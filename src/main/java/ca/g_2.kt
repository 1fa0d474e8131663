package ca

/** Something told the new state ([a]) when its view is hidden. */
interface g_2 {
    fun a(state: Int)
}
