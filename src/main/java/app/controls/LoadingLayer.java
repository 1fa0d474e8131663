/*
 * Shows or hides its inflated loading view in response to player event codes. onAttached copies
 * the player's current buffering flag, except in a fixed set of player states, and onReset always
 * hides the view.
 */
package app.controls;

import android.content.Context;
import android.os.Bundle;
import android.view.View;


import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.vid_dl.lite.R;

import receiver.BaseControllerView;
import receiver.ControllerGroup;

public final class LoadingLayer extends BaseControllerView {

    public LoadingLayer(Context context) { super(context); }

    @Override
    public final void onReceiverEvent(int event, Bundle extras) {
        // The first five codes hide the view and the next four show it; any other code leaves
        // visibility unchanged.
        switch (event) {
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                setLoadingVisible(false);
                break;
            case -99050:
            case -99013:
            case -99010:
            case -99001:
                setLoadingVisible(true);
                break;
        }
    }

    @Override
    public final void onReset() {
        setLoadingVisible(false);
    }

    @Override
    public final int getPriority() {
        return 33;
    }

    @Override
    public final void onAttached() {
        ControllerGroup controllerGroup = getHost();
        if (controllerGroup != null) {
            int state = ((BaseVideoView) controllerGroup.c)
                    .mPlayer
                    .getState();
            // In states -2, -1, 0, 1 and 5 the current visibility is kept; in any other state it
            // follows isBuffering.
            if (state != -2 && state != -1 && state != 0 && state != 1 && state != 5) {
                boolean isBuffering = ((BaseVideoView) controllerGroup.c).isBuffering;
                setLoadingVisible(isBuffering);
            }
        }
    }

    @Override
    public final View createView(Context context) {
        return View.inflate(context, R.layout.e4, null);
    }

    public final void setLoadingVisible(boolean visible) {
        // GONE also takes the view out of layout instead of only making it invisible.
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
