package app.tasks

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/** Runs a task on its target; kind 7: starts the native ad request of an AdLoader. */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as AdLoader).loadAd(AdRequest.Builder().build())
        }
    }
}
