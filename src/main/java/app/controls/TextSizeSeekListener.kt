/*
 * Handles seek bar changes in one of two modes set by the constructor. With a sample TextView,
 * every progress change resizes its text. With a ControllerView, only user drags pass progress on,
 * and releasing the thumb stores the selected index and reschedules the controller's layout
 * callback.
 */
package app.controls

import android.widget.SeekBar
import android.widget.TextView

class TextSizeSeekListener : SeekBar.OnSeekBarChangeListener {
    val mode: Int

    /** The sample [TextView] in mode 1, the [ControllerView] in mode 0. */
    val target: Any

    constructor(sampleText: TextView) {
        mode = 1
        target = sampleText
    }

    constructor(controller: ControllerView) {
        mode = 0
        target = controller
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> if (fromUser) {
                (target as ControllerView).updateProgress(progress, seekBar.max)
            }

            else -> (target as TextView).textSize = when (progress) {
                0 -> 10.0f
                1 -> 14.0f
                2 -> 18.0f
                3 -> 22.0f
                4 -> 26.0f
                5 -> 30.0f
                else -> 18.0f
            }

        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0 -> handleBar(seekBar)
        }
    }

    private fun handleBar(seekBar: SeekBar) {
        val controller = target as ControllerView
        val progress = seekBar.progress
        controller.interactive = false
        controller.selectedIndex = progress
        // Reschedule the layout callback 300 ms from now.
        val handler = controller.timeoutHandler
        val listener = controller.layoutListener
        // Removing the callback first leaves only one pending post, so repeated releases within
        // 300 ms push it back rather than queue several.
        handler.removeCallbacks(listener)
        handler.postDelayed(listener, 300)
    }
}
