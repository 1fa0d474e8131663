package browser

import android.app.Activity
import app.core2.Option
import app.suggest.TabsManager
import initializer.TabInitializer

/**
 * The mapping steps of the tab restoring at start: kind 0 turns the launch URL into the
 * initializers of the tabs to open, kind 1 opens a tab for one initializer.
 */
class TabsManagerMapper(val model: TabsManager, val activity: Activity, val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any = when (kind) {
        0 -> model.initializeRegularMode(value as Option)
        else -> model.newTab(activity, value as TabInitializer)
    }
}
