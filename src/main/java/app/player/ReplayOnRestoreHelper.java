/*
 * Replays the player only while the activity is still in front. It compares the top activity of
 * the most recent running task with this activity's class name and, on a match, calls rePlay with
 * an int taken from the saved bundle.
 */
package app.player;

import android.app.ActivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.kk.taurus.playerbase.widget.BaseVideoView;

import dv.ixvevan.strong.extra.view.activity.PlayerActivity;

import java.util.List;

import helpers.BaseHelper;
import app.support.ResourceUtils;

public final class ReplayOnRestoreHelper extends BaseHelper {
    public final PlayerActivity activity;

    public ReplayOnRestoreHelper(PlayerActivity activity) {
        this.activity = activity;
    }

    public final void resumeIfSameActivity(BaseVideoView player, Bundle saved) {
        PlayerActivity player2 = this.activity;
        String className = player2.getClass().getName();
        if (TextUtils.isEmpty(className)) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) player2.getSystemService(ResourceUtils.xorStrings("", ""));
        // getRunningTasks(1) yields at most one task, the most recent; a null or empty list skips
        // the replay.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        if (list != null && list.size() > 0 && className.equals(list.get(0).topActivity.getClassName())) {
            // A null bundle, or a bundle without the "int_data" key, passes 0.
            player.rePlay(saved != null ? saved.getInt("int_data") : 0);
        }
    }
}
