package androidx.lifecycle

/** App copy of the view model that keeps one owner's saved-state handles, by key ([b]). */
class r0_2 : ViewModel() {
    @JvmField
    val b: MutableMap<String, SavedStateHandle> = LinkedHashMap()
}
