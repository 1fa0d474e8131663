package androidx.lifecycle

/** The view model that keeps the saved-state handles of its owner by key ([b]). */
class r0_2 : ViewModel() {
    @JvmField
    val b: MutableMap<String, l0_2> = LinkedHashMap()
}
