package app.tasks

import dv.ixvevan.strong.main.MainActivity

/** Runs after the interstitial that precedes a download (kind 0): the chosen videos are downloaded. */
class MainListCallback(val kind: Int, val activity: MainActivity, val items: List<Any>) : () -> Any? {
    override fun invoke(): Any? {
        activity.updateVideoItems(items)
        return Unit
    }
}
