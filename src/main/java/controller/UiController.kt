package controller

import android.view.View

/** What the tabs and the dialogs ask of the browser screen. */
interface UiController {
    /** Shows the view of the current tab in the content frame. */
    fun setTabView(view: View)
}
