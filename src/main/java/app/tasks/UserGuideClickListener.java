/*
 * Click listener whose kind picks the action: 0 and 1 do nothing, 2 and 3 log
 * ResourceStrings.userGuideEvent and pass UserGuideActivity's class to e_2.A, and any other value
 * hands the clicked view to TabsBottomView.handleClick.
 */
package app.tasks;

import android.view.View;

import app.config.ResourceStrings;
import app.files.AppUtils;
import com.blankj.utilcode.util.e_2;
import dv.ixvevan.strong.browser.activity.UserGuideActivity;
import dv.ixvevan.strong.browser.tabs.TabsBottomView;
import dv.ixvevan.strong.main.HowToDownloadActivity;

public final class UserGuideClickListener implements View.OnClickListener {
    public final int kind;

    public UserGuideClickListener(int i) {
        this.kind = i;
    }

    private void ignoreClick(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = HowToDownloadActivity.NO_FLAG;
                return;
            case 1:
                // break leaves the switch with nothing done, ending onClick just as a return
                // would.
                break;
            case 2:
                AppUtils.logEvent(ResourceStrings.userGuideEvent);
                e_2.A(UserGuideActivity.class);
                // Case 2 ends with break and case 3 with return; both leave onClick right after
                // the call, so the two behave the same.
                break;
            case 3:
                AppUtils.logEvent(ResourceStrings.userGuideEvent);
                e_2.A(UserGuideActivity.class);
                return;
            default:
                TabsBottomView.handleClick(view);
                return;
        }
    }
}
