package browser

import io.reactivex.functions.Consumer

/** An Rx consumer that hands the value to a step of the tab restoring. */
class TabsConsumer(val step: (Any?) -> Unit, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        step(value)
    }
}
