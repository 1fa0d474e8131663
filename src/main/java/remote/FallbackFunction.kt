package remote

import io.reactivex.functions.Function

/** What a failed load gives instead (kind 1: an empty list). */
class FallbackFunction(val kind: Int) : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = emptyList<Any?>()
}
