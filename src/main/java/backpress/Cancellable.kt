package backpress

/** A registration that can be undone ([OnBackPressedCancellable], [LifecycleOnBackPressedCancellable]). */
interface Cancellable {
    fun cancel()
}
