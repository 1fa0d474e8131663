package messages

import android.app.Activity
import android.widget.Toast

/** Short messages to the user. */
object Notices {
    @JvmStatic
    fun showMessage(activity: Activity, resId: Int) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }
}
