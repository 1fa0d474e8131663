package app.suggest

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value to [callback] ([kind] names the call site). */
class CallbackConsumer(val callback: (Any?) -> Any?, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        callback(value)
    }
}
