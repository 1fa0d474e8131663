package androidx.lifecycle

/** App copies of lifecycle helpers under their obfuscated file name. */
object o0_2 {
    /** The coroutine scope tied to [owner]'s lifecycle. */
    @JvmStatic
    fun d(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** The view model that keeps [owner]'s saved-state handles. */
    @JvmStatic
    fun e(owner: ViewModelStoreOwner): r0_2 =
        ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())
            .get("androidx.lifecycle.internal.SavedStateHandlesVM", r0_2::class.java)
}
