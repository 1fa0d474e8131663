package app.browser

import android.content.Context
import android.webkit.WebChromeClient

/** The browser tabs' chrome client; [context] is the screen it shows its dialogs on. */
open class BrowserChromeClient(@JvmField val context: Context) : WebChromeClient()
