package history

import io.reactivex.functions.BiFunction

/** Result selector of the join of bookmarks and history (kind 1): the two items as a pair. */
class JoinResultSelector(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(left: Any, right: Any): Any = Pair(left, right)
}
