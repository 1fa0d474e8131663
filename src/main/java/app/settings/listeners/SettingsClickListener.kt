/*
 * Performs one settings action per listener instance, chosen by the code passed at construction
 * and matched on each click. Several branches log an analytics event, then finish the activity,
 * open a screen, clear the WebView cache or show a DialogX dialog. The search engine branch gives
 * MenuSelectListener and MenuButtonListener the same Ref.IntRef, so a row tap and the later button
 * press share one index. The delete branches only ask for confirmation, and SettingsDialogListener
 * on the OK button does the deleting.
 */
package app.settings.listeners

import app.ads.AdCache
import app.files.AppUtils as Analytics
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.s0_2
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.BottomMenu
import com.vid_dl.lite.R
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.extra.view.activity.WebActivity
import dv.ixvevan.strong.main.compat.SettingsActivityCompat
import kotlin.jvm.internal.Ref
import app.search.SearchEngine
import app.config.AnalyticsEvents as EventNames
import utils.ToastHelper
import app.support.ResourceUtils

/**
 * SettingsClickListener 객체 생성 시 activity 와 action 을 파라미터로 받아서 보내면 여러가지 클릭 동작을 수행한다.
 */
class SettingsClickListener(
    private val activity: SettingsActivityCompat,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            ACTION_RATE -> {
                Analytics.logEvent(EventNames.RATE_CLICK)
                // Posting runs the s0_2 runnable after this click callback returns. Clicks arrive
                // on the main thread, which has a looper, so Looper.myLooper() is not null here.
                val handler = Handler(Looper.myLooper())
                handler.post(s0_2(activity, 22))
            }

            ACTION_BACK -> {
                activity.finish()
            }

            ACTION_TERMS -> {
                Analytics.logEvent(EventNames.TERMS_CLICK)
                WebActivity.start(
                    activity,
                    activity.getString(R.string.b9),
                    "https://vid-dl.com/privacy"
                )
            }

            ACTION_VIEW_HISTORY -> {
                Analytics.logEvent(EventNames.VIEW_HISTORY_CLICK)
                WebActivity.start(
                    activity,
                    activity.getString(R.string.tt),
                    ""
                )
            }

            ACTION_SEARCH_ENGIN -> {
                Analytics.logEvent(EventNames.SEARCH_ENGINE_CLICK)
                // The ref is seeded with the stored choice, so a menu the user leaves untouched
                // commits the current engine. Both menu listeners read and write this one value.
                val selection = Ref.IntRef()
                val items = activity.searchEngineProvider.getSearchEngines()
                val selected: Int = activity.userPreferences.searchChoice
                selection.element = selected
                // Labels are mapped from items in list order, so a menu index is also an index
                // into items, which MenuButtonListener relies on. setSelection highlights the
                // stored engine.
                val dialog = BottomMenu.show(
                    items.map<SearchEngine, CharSequence> { item -> activity.getString(item.titleRes) }.toTypedArray()
                )
                    .setSelection(selected)
                    .setTitle(activity.resources.getString(R.string.uf))
                    .setOnMenuItemClickListener(MenuSelectListener(selection))
                    .setCancelButton(R.string.b7, MenuButtonListener(items, selection, activity))
                dialog.setBackgroundColor(Color.parseColor(""))
            }

            ACTION_CLEAR_CACHE -> {
                Analytics.logEvent(EventNames.CLEAR_CACHE_CLICK)
                // clearCache(true) also removes disk files, and the WebView cache belongs to the
                // whole application, so a throwaway instance is enough to clear it. destroy then
                // releases that instance.
                val temp = WebView(activity)
                temp.clearCache(true)
                temp.destroy()
                ToastHelper.show(activity, R.string.lt)
            }

            ACTION_CHANGE_LANGUAGE -> {
                val languageIntent = Intent(activity, SetLanguageActivity::class.java)
                languageIntent.putExtra("EXTRA_FROM", true)
                activity.startActivity(languageIntent)
            }

            ACTION_ALERT_DIALOG_DELETE_HISTORY_ONCLICK -> {
                // The arguments are the title, message, OK text and cancel text resources. Only OK
                // gets a listener, so cancelling just closes the dialog and nothing is deleted.
                MessageDialog.show(
                    R.string.u4,
                    R.string.eo,
                    R.string.be,
                    R.string.b6
                ).setOkButton(SettingsDialogListener(activity, SettingsDialogListener.ACTION_ALERT_DIALOG_DELETE_HISTORY_ACTION))
                    .setBackgroundColor(Color.parseColor(""))
            }

            ACTION_ALERT_DIALOG_DELETE_BOOKMARK_ONCLICK -> {
                // This is the same confirmation as the history branch, but the OK listener gets
                // the bookmark code, which SettingsDialogListener handles in its else branch.
                MessageDialog.show(
                    R.string.u5,
                    R.string.f0,
                    R.string.be,
                    R.string.b6
                ).setOkButton(SettingsDialogListener(activity,
                SettingsDialogListener.ACTION_ALERT_DIALOG_DELETE_BOOKMARK_ACTION))
                    .setBackgroundColor(Color.parseColor(""))
            }

            else -> {
                // Reached only for codes outside 0 to 8, because each companion constant has its
                // own branch. The intent's action, type and extra keys are built with
                // ResourceUtils.xorStrings, R.string.bw supplies the text, and the intent is
                // opened through a chooser.
                Analytics.logEvent(EventNames.FEEDBACK_CLICK)
                val body = activity.getString(R.string.bw)
                val intent = Intent(ResourceUtils.xorStrings("", ""))
                intent.setType(ResourceUtils.xorStrings("", ""))
                intent.putExtra(ResourceUtils.xorStrings("", ""), arrayOf(ResourceUtils.xorStrings("", "")))
                intent.putExtra(ResourceUtils.xorStrings("", ""), body)
                if (!TextUtils.isEmpty(null)) {
                    intent.putExtra(ResourceUtils.xorStrings("", ""), null as String?)
                }
                activity.startActivity(
                    Intent.createChooser(intent, ResourceUtils.xorStrings("", ""))
                )

                // startActivity returns at once, so the shown time is marked whether or not the
                // user picks an app from the chooser.
                AdCache.instance.markShownTime()
            }
        }
    }

    companion object {
        const val ACTION_RATE = 0
        const val ACTION_BACK = 1
        const val ACTION_CHANGE_LANGUAGE = 2
        const val ACTION_SEARCH_ENGIN = 3
        const val ACTION_CLEAR_CACHE = 4
        const val ACTION_ALERT_DIALOG_DELETE_BOOKMARK_ONCLICK = 5
        const val ACTION_ALERT_DIALOG_DELETE_HISTORY_ONCLICK = 6
        const val ACTION_TERMS = 7
        const val ACTION_VIEW_HISTORY = 8
    }
}
