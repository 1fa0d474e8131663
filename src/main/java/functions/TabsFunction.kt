package functions

import io.reactivex.functions.Function

/** An Rx function that hands the value to a mapping step. */
class TabsFunction<R : Any>(val mapper: (Any) -> Any, val kind: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): R = mapper(value) as R
}
