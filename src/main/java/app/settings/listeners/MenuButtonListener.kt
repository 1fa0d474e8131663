package app.settings.listeners

import analytics.Analytics
import android.os.Bundle
import android.view.View
import com.kongzue.dialogx.dialogs.MessageMenu
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener
import dv.ixvevan.strong.main.compat.SettingsActivityCompat
import events.SettingsChangedEvent
import kotlin.jvm.internal.Ref
import app.search.SearchEngine
import tracking.EventNames
import tracking.EventParams
import wi.d_2

class MenuButtonListener(
    private val items: List<SearchEngine>,
    private val selection: Ref.IntRef,
    private val activity: SettingsActivityCompat
) : OnMenuButtonClickListener<MessageMenu> {

    override fun onClick(dialog: MessageMenu?, v: View?): Boolean {
        val item = items[selection.element]
        Analytics.logEventWithParams(
            EventNames.SEARCH_ENGINE_CHANGE,
            Bundle().apply {
                putString(EventParams.SEARCH_ENGINE_NAME, activity.getString(item.titleRes))
            })
        activity.userPreferences.searchChoice = selection.element
        d_2.b().e(SettingsChangedEvent())
        activity.binding.itemSearchEngine.setItemName(activity.getString(item.titleRes))
        dialog?.dismiss()
        return true
    }
}
