/*
 * Closes at once unless the shared AdCache holds an ad that is loaded and not already showing; if
 * it does, shows that ad from the main thread, then closes.
 */
package dv.ixvevan.strong.extra.activitys

import app.ads.AdCache
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vid_dl.lite.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OpenAdActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_ad)
        // The check locks AdCache.instance, so it does not overlap other code that locks the same
        // object.
        val isAvailable = synchronized(AdCache.instance) {
            val ad = AdCache.cachedAd
            ad != null && !ad.isShowing && ad.isAdAvailable()
        }
        if (isAvailable) {
            CoroutineScope(Dispatchers.Main).launch {
                AdCache.cachedAd?.show(this@OpenAdActivity)
                finish()
            }
        } else {
            finish()
        }
    }

}
