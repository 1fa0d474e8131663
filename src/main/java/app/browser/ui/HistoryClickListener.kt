/*
 * Click handler whose action is picked by id. Id 0 closes the history screen. Any other id clears
 * the history through the repository, doing the work on the io dispatcher and observing on the
 * main one.
 */
package app.browser.ui

import android.view.View
import dv.ixvevan.strong.browser.activity.HistoryActivity

class HistoryClickListener(
  val activity: HistoryActivity,
  val id: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    val mainActivity = activity
    when (id) {
      0 -> {
        mainActivity.finish()
      }

      else -> {
        mainActivity.historyRepository
          .clearHistory()
          .subscribeOn(mainActivity.ioDispatcher)
          .observeOn(mainActivity.mainDispatcher)
          .subscribe()
      }
    }
  }
}
