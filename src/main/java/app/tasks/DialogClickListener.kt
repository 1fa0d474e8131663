/*
 * Handles a dialog click in one of several ways, chosen by the integer mode, and casts three
 * untyped slots back to the types that mode expects. Mode 0 logs an event and opens a follow-up
 * alert. Mode 1 saves the search engine at the tapped position and reports its label. Mode 2 saves
 * a custom search URL typed into a text field. Any other mode loads a request's URL into a WebView
 * with extra headers. Each slot value must match its mode, or the casts throw ClassCastException.
 */
package app.tasks

import android.content.DialogInterface
import android.os.Bundle
import android.webkit.WebView
import android.widget.EditText
import app.adapter.PreferenceItem as SettingsCallback
import app.files.AppUtils as EventLogger
import app.files.AppUtils
import app.config.ResourceStrings
import app.search.SearchEngine
import search.SearchEngineProvider
import app.core2.StateKeys
import app.web.WebRequest
import com.vid_dl.lite.R
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.settings.fragment.GeneralSettingsFragment

class DialogClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val mode: Int,
) : DialogInterface.OnClickListener {

    /**
     * Builds a mode-0 listener: code goes into the second slot and activity into the third, which
     * is where the mode-0 branch reads them.
     */
    constructor(reason: String, activity: MainActivity, code: String) : this(reason, code, activity, 0)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val reason: String = first as String
                val activity: MainActivity = third as MainActivity
                val code: String = second as String
                val params = Bundle()
                // The reason is attached under KEY_SIDE before the dialog-shown event is logged.
                params.putString(AppUtils.KEY_SIDE, reason)
                EventLogger.logEventWithParams(ResourceStrings.KEY_SUBSCRIBE_DOWNLOAD_REASON_DIALOG_SHOWN, params)
                val builder =
                    androidx.appcompat.app.AlertDialog.Builder(activity)
                builder.setTitle(R.string.ey)
                val message = activity.getString(
                    R.string.ew, code
                )
                builder.setMessage(message)
                // show() on the builder creates and displays the alert; its positive button uses a
                // MainDialogClickListener built with 0.
                builder.setPositiveButton(R.string.ex, MainDialogClickListener(0)).show()
            }
            1 -> {
                val items: List<SearchEngine> = first as List<SearchEngine>
                val fragment: GeneralSettingsFragment = second as GeneralSettingsFragment
                val listener: SettingsCallback = third as SettingsCallback
                // Here which is the tapped row's position, so items must be in the same order as
                // the dialog's list; an index outside the list throws IndexOutOfBoundsException.
                val chosen = items[which]
                val id = chosen.let {
                    val provider = fragment.searchEngineProvider
                    SearchEngineProvider.toId(it)
                }
                fragment.settings.searchEngineId = id
                val label = fragment.getString(chosen.nameRes)
                listener.onSettingChanged(label)
            }
            2 -> {
                val input: EditText = first as EditText
                val fragment: GeneralSettingsFragment = second as GeneralSettingsFragment
                val listener: SettingsCallback = third as SettingsCallback
                // The raw text goes through StateKeys.sanitize, and the cleaned value is both
                // stored and passed to the listener.
                val url = StateKeys.sanitize(input.text.toString())
                val settings = fragment.settings
                settings.customSearchUrl = url
                listener.onSettingChanged(url)
            }
            else -> {
                val request: WebRequest = first as WebRequest
                val webView: WebView = second as WebView
                val headers: Map<String, String> = third as Map<String, String>
                val url = request.url
                // The headers are sent with this single load only.
                webView.loadUrl(url, headers)
            }
        }
    }
}
