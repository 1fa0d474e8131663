package app.controls;

import android.view.View;
import android.widget.ImageView;

// Click handler for the buttons of ControllerView.
public final class ControlClickListener implements View.OnClickListener {

    // Which control this listener represents.
    public final int action;

    // Reference to the controller instance.
    public final ControllerView owner;


    public ControlClickListener(ControllerView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                owner.handleClick(owner.views.backButton);
                break;

            case 1:
                owner.handleClick(owner.views.playButton);
                break;

            default:
                owner.handleClick((ImageView) owner.views.modeButton);
                break;
        }
    }

}
