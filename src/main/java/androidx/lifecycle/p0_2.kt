package androidx.lifecycle

/**
 * Action holder under its obfuscated name: the same actions as [ViewBindingFactory] of the same
 * kind (10: the onboarding page goes on to the main screen, 12: every bookmark is deleted), run
 * for their effect only.
 */
class p0_2(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        ViewBindingFactory(target, kind).invoke()
    }
}
