package app.controls;

import android.widget.ImageView;

import com.vid_dl.lite.R;

import app.model.DataSource;
import receiver.BaseControllerView;
import app.support.ResourceUtils;

/**
 * Global settings observer.
 * Listens to UI-related settings and applies changes dynamically.
 */
public final class SettingsObserver implements receiver.SettingsStore.Observer {

    // Observer selector.
    // Used to branch behavior inside applySetting.
    public final int event;

    // Target view whose state is updated.
    public final BaseControllerView target;


    public SettingsObserver(BaseControllerView target, int event) {
        super();

        this.event = event;
        this.target = target;

    }


    /**
     * Applies a setting value to the UI if the key matches a known setting.
     *
     * @param value The new value of the setting.
     * @param key   The key identifying the setting.
     */
    public final void applySetting(Object value, String key) {
        switch (event) {

            case 0: {

                ControllerView controllerView = (ControllerView) this.target;
                if (key.equals(ResourceUtils.xorStrings("", ""))) {

                    boolean lockControls = (Boolean) value;

                    // Hide the controls and ignore taps while the flag is set.
                    if (lockControls) {
                        controllerView.animateControls(false);
                    }

                    controllerView.tapEnabled = !lockControls;
                } else if (key.equals(ResourceUtils.xorStrings("", ""))) {


                    controllerView.bottomBarEnabled = (Boolean) value;
                    if (!controllerView.bottomBarEnabled) controllerView.animateBottomBar(false);
                } else if (key.equals(ResourceUtils.xorStrings("", ""))) {
                    boolean autoLoop = (Boolean) value;
                    ImageView bo = (ImageView) controllerView.views.modeButton;
                    bo.setImageResource(autoLoop ? R.drawable.l1 : R.drawable.l3);
                } else if (key.equals(ResourceUtils.xorStrings("", ""))) {
                    controllerView.interactive = (Boolean) value;
                } else if (key.equals(ResourceUtils.xorStrings("", ""))) {

                    DataSource dataSource = (DataSource) value;

                    controllerView.setMediaInfo(dataSource);
                }

                break;
            }

            default: {

                GestureLayer gestureLayer = (GestureLayer) this.target;


                if (ResourceUtils.xorStrings("", "").equals(key)) {
                    gestureLayer.gesturesEnabled = !(Boolean) value;
                } else if (ResourceUtils.xorStrings("", "").equals(key)) {
                    gestureLayer.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new androidx.appcompat.view.menu.e_2(gestureLayer, 2));
                }

                break;
            }

        }

    }


}
