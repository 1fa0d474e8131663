package actions

/** A Runnable that runs its target action; kind 6: the "done" action after an interstitial ad (a function). */
class Action(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (target) {
            is Function0<*> -> target.invoke()
        }
    }
}
