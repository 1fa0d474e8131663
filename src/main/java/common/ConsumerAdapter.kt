package common

import android.widget.AutoCompleteTextView
import app.suggest.BrowserPresenter
import browser.ProxyChoice
import utils.ProxyUtils
import settings.proxyChoice

/**
 * Callbacks of the browser screen with one argument, by kind: 2 the tabs are restored (the
 * presenter shows the last one), 4 a suggestion's insert button (its text goes into the address
 * bar), 15 a proxy was chosen in the dialog.
 */
class ConsumerAdapter(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> (target as BrowserPresenter).onTabsInitialized()
            4 -> {
                val box = target as AutoCompleteTextView
                val text = value?.toString() ?: ""
                box.setText(text)
                box.setSelection(text.length)
            }
            15 -> (target as ProxyUtils).userPreferences.proxyChoice = value as ProxyChoice
        }
    }
}
