/*
 * Handles clicks for views of TaskUndoneFragment. The action code fixed at construction chooses
 * what a click does, so one class serves several buttons. Each click reads the fragment's current
 * state instead of caching it.
 */
package app.tasks2

import android.content.Intent
import android.provider.Settings
import android.view.View

import com.vid_dl.lite.R
import app.dialogs.ConfirmDialog
import app.files.ImageLoader as MmkvStore
import app.tasks.DispatchFunction1

class ActionClickListener2(
    val fragment: TaskUndoneFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            1 -> fragment.resetProgress()
            2 -> {
                val downloadQueue = fragment.downloadQueue
                // With an empty queue the click does nothing. Otherwise the dialog text is
                // formatted with the queue size (three queued items fill R.string.ee with 3), and
                // confirmation goes to DispatchFunction1 with code 8.
                if (downloadQueue.isNotEmpty()) {
                    ConfirmDialog(
                        context = fragment.requireContext(),
                        tipMsg = fragment.getString(R.string.ed),
                        content = fragment.getString(R.string.ee, downloadQueue.size),
                        okButton = fragment.getString(R.string.ap),
                        cancelButton = fragment.getString(R.string.am),
                        callback = DispatchFunction1(
                            fragment,
                            8
                        ),
                    ).show()
                }
            }

            else -> {
                // Any code other than 0, 1 or 2 lands here. The flag is stored only when the store
                // exists, but the tips view is hidden either way.
                MmkvStore.mmkv?.encode("gone_download_tips", true)
                fragment.binding.downloadTips.visibility = View.GONE
            }
        }
    }
}
