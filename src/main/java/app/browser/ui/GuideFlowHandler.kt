/*
 * Implements one FlowCollector whose emit behaviour is picked by id, with obj holding whatever
 * target that branch casts it to. An obj of the wrong type for the id fails with
 * ClassCastException on the first emit.
 */
package app.browser.ui

import dv.ixvevan.strong.browser.activity.GuideActivity
import app.datastore.DataStoreImpl
import app.datastore.EmptyState
import app.datastore.ErrorState
import app.datastore.LoadingState
import app.datastore.ReadyState
import app.datastore.State
import events.CollectSignal
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class GuideFlowHandler(
  val obj: Any?,
  val id: Int,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (id) {
      0 -> {
        // Id 0: the value must be a Number. It becomes the guide pager's page index and is set
        // without animation.
        val num = (value as Number).toInt()
        val mainActivity = obj as GuideActivity
        mainActivity.getBinding().pager.setCurrentItem(num, false)
      }
      1 -> {
        @Suppress("UNCHECKED_CAST")
        val ref = obj as Ref.ObjectRef<Any?>
        ref.element = value
        throw CollectSignal(this)
      }
      2 -> {
        // Id 2 unwraps a State. LoadingState rethrows its stored exception, ReadyState forwards
        // its value to obj as the downstream collector, and ErrorState or EmptyState raise
        // IllegalStateException through error().
        when (val state = value as State) {
          is LoadingState -> throw state.exception
          is ReadyState -> (obj as FlowCollector<Any?>).emit(state.value)
          is ErrorState, is EmptyState -> {
            error(
              "This is a bug in DataStore. Please file a bug at: " +
                "https://issuetracker.google.com/issues/new?" +
                "component=907884&template=1466542",
            )
          }
        }
      }
      else -> {
        val dataStore = obj as DataStoreImpl<*>
        // Any other id asks the data store to update, unless its current state is already
        // ErrorState.
        if (dataStore.stateHolder.value !is ErrorState) {
          dataStore.update(suspend = true)
        }
      }
    }
  }
}
