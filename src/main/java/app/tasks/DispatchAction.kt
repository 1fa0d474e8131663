package app.tasks

import android.content.Intent
import app.tasks.ui.TaskAdapter
import dv.ixvevan.strong.extra.view.activity.PlayerActivity
import dv.ixvevan.strong.sniffer.TaskModel

/**
 * A deferred action by [kind] (run after an interstitial closes). Kind 5: a downloaded task
 * ([target], a TaskModel) clicked in its list ([extra], the TaskAdapter): its file plays.
 */
class DispatchAction(val kind: Int, val target: Any?, val extra: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val model = target as TaskModel
        val activity = (extra as TaskAdapter).activity
        activity.startActivity(
            Intent(activity, PlayerActivity::class.java)
                .putExtra(PlayerActivity.EXTRA_PATH, model.localPath)
                .putExtra(PlayerActivity.EXTRA_TITLE, model.resourceName)
        )
        return Unit
    }
}
