/*
 * Commits a search engine choice from the bottom menu. On the button click it reads the index that
 * MenuSelectListener wrote into the shared Ref.IntRef, saves it to userPreferences.searchChoice,
 * posts SettingsChangedEvent and shows the engine title on the settings row.
 */
package app.settings.listeners

import app.files.AppUtils as Analytics
import android.os.Bundle
import android.view.View
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnBottomMenuButtonClickListener
import dv.ixvevan.strong.main.compat.SettingsActivityCompat
import events.SearchEngineChangedEvent as SettingsChangedEvent
import kotlin.jvm.internal.Ref
import app.search.SearchEngine
import app.config.AnalyticsEvents as EventNames
import app.config.AnalyticsParams as EventParams
import org.greenrobot.eventbus.EventBus

class MenuButtonListener(
    private val items: List<SearchEngine>,
    private val selection: Ref.IntRef,
    private val activity: SettingsActivityCompat
) : OnBottomMenuButtonClickListener<BottomMenu> {

    override fun onClick(dialog: BottomMenu?, v: View?): Boolean {
        // The ref starts at the stored choice, so pressing the button without tapping a row saves
        // that same engine again and logs it again. The index must lie within items.
        val item = items[selection.element]
        Analytics.logEventWithParams(
            EventNames.SEARCH_ENGINE_CHANGE,
            Bundle().apply {
                putString(EventParams.SEARCH_ENGINE_NAME, activity.getString(item.titleRes))
            })
        activity.userPreferences.searchChoice = selection.element
        EventBus.getDefault().post(SettingsChangedEvent())
        activity.binding.itemSearchEngine.setItemName(activity.getString(item.titleRes))
        dialog?.dismiss()
        return true
    }
}
