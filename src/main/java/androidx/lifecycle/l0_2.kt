package androidx.lifecycle

/** One saved-state handle: [a] holds its state, whose provider [State.g] saves it into a bundle. */
class l0_2(@JvmField val a: State) {
    /** The state of a handle and the provider that saves it. */
    class State(@JvmField val g: Any?)
}
