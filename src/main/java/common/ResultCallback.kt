package common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.files.AppUtils
import dv.ixvevan.strong.main.MainActivity

/** The result of an activity started for a result (kind 1: the default-browser settings). */
class ResultCallback(val activity: MainActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            AppUtils.logEvent("install")
        }
    }
}
