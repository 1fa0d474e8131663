package app.callbacks

import androidx.activity.result.ActivityResultCallback

/**
 * Activity-result callbacks picked by kind. Kind 13 is the one the Downloading page registers at
 * creation; the page never launches it, so its result carries nothing to act on.
 */
class LaunchResultCallback(val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            else -> Unit
        }
    }
}
