package history

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Window selector of the join of bookmarks and history (DispatchFunction1 kind 10): each item's
 * window stays open until [source], its own side, completes, so every item of one side pairs with
 * every item of the other. [kind] 3 is the bookmarks side, 2 the history side.
 */
class JoinWindowSelector(val source: Observable<*>, val kind: Int) : Function<Any, ObservableSource<Any>> {
    override fun apply(item: Any): ObservableSource<Any> = source.ignoreElements().toObservable<Any>()
}
