/*
 * Handles taps on the task-done screen's action buttons: index 0 leaves the fragment's selection
 * mode, and every other index asks for confirmation before acting on the fragment's pending tasks.
 */
package app.tasks2

import app.tasks.DispatchFunction1

import com.vid_dl.lite.R

import app.dialogs.ConfirmDialog

class ActionClickListener(
    @JvmField val fragment: TaskDoneFragment,
    @JvmField val index: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (index) {
            0 -> {
                fragment.exitSelectionMode()
            }

            else -> {
                val pendingDeletions = fragment.pendingTasks
                // With no pending tasks nothing happens; otherwise the count fills the message
                // format, so 3 pending tasks puts 3 into the text.
                if (pendingDeletions.isNotEmpty() == true) {
                    ConfirmDialog(
                        fragment.requireContext(), fragment.getString(
                            R.string.ef, pendingDeletions.size
                        ),
                        fragment.getString(R.string.ed),
                        fragment.getString(R.string.ap),
                        fragment.getString(R.string.am),
                        null,
                        DispatchFunction1(fragment, 7)
                    ).show()
                }
            }
        }

    }
}
