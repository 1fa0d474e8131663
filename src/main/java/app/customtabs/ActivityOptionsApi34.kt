package app.customtabs

import android.app.ActivityOptions
import android.os.Build
import androidx.annotation.RequiresApi

/** Android 14's option: whether the started browser may learn the app's identity. */
object ActivityOptionsApi34 {
    @JvmStatic
    @RequiresApi(34)
    fun configure(options: ActivityOptions, shareIdentity: Boolean) {
        if (Build.VERSION.SDK_INT >= 34) options.setShareIdentityEnabled(shareIdentity)
    }
}
