/*
 * Handles the buttons of the download how-to screen by kind, acting on the stored
 * HowToDownloadActivity. Kind 0 closes the screen, 1 to 3 set up the video player, 4 and 5 show
 * the guide list, and 6 or any other value logs a guide click and then launches a
 * BranchedSuspendLambda for the activity in a new main-dispatcher scope.
 */
package app.tasks;

import android.view.View;

import app.coroutines.BranchedSuspendLambda;
import app.files.AppUtils;
import dv.ixvevan.strong.main.HowToDownloadActivity;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HowToDownloadClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the ranges 1 to 3, 4 to 5 and 6 upward each map to one shared action.
     */
    public final int kind;
    public final HowToDownloadActivity activity;

    public HowToDownloadClickListener(HowToDownloadActivity howToDownloadActivity, int i) {
        this.kind = i;
        this.activity = howToDownloadActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = HowToDownloadActivity.NO_FLAG;
                this.activity.finish();
                return;
            // Cases 1 to 3 make the same call, so setupVideoPlayer runs again on every click of
            // any of them.
            case 1:
                int i2 = HowToDownloadActivity.NO_FLAG;
                this.activity.setupVideoPlayer();
                return;
            case 2:
                int i3 = HowToDownloadActivity.NO_FLAG;
                this.activity.setupVideoPlayer();
                return;
            case 3:
                int i4 = HowToDownloadActivity.NO_FLAG;
                this.activity.setupVideoPlayer();
                return;
            case 4:
                int i5 = HowToDownloadActivity.NO_FLAG;
                this.activity.showDownloadGuideList();
                return;
            // Kinds 4 and 5 both show the guide list.
            case 5:
                int i6 = HowToDownloadActivity.NO_FLAG;
                this.activity.showDownloadGuideList();
                return;
            case 6:
                int i7 = HowToDownloadActivity.NO_FLAG;
                HowToDownloadActivity howToDownloadActivity = this.activity;
                // The event is logged before the coroutine starts, so it is recorded even if the
                // launched work later fails.
                AppUtils.logEvent("clicked_download_guide");
                MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                // Each click creates a fresh scope on the main dispatcher (the branch moves its database work to IO), so repeated clicks start
                // separate coroutines, each given the activity.
                CoroutineLauncher.launch(CoroutineLauncher.createScope(Dispatchers.getMain()), null, new BranchedSuspendLambda(howToDownloadActivity, null, 1), 3);
                return;
            // Any kind not listed behaves exactly like kind 6, including a fresh scope for each
            // click.
            default:
                int i8 = HowToDownloadActivity.NO_FLAG;
                HowToDownloadActivity howToDownloadActivity2 = this.activity;
                AppUtils.logEvent("clicked_download_guide");
                MainCoroutineDispatcher mainDispatcher2 = Dispatchers.getMain();
                CoroutineLauncher.launch(CoroutineLauncher.createScope(Dispatchers.getMain()), null, new BranchedSuspendLambda(howToDownloadActivity2, null, 1), 3);
                return;
        }
    }
}
