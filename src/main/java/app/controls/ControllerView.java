/*
 * Builds and drives the player's control overlay. createView inflates the layout, checks its ten
 * children and binds them into views, so it must run before onAttach and every other method that
 * touches views. Player events, taps and settings changes all funnel into animateControls,
 * animateBottomBar, updateProgress and setMediaInfo, which share the views binding, the two
 * animator fields and the visibility flags. Showing the controls posts message 101 to
 * timeoutHandler, which calls animateControls(false) five seconds later unless the controls are
 * shown again. Button presses return through handleClick as numeric events for eventListener.
 */
package app.controls;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.s0_2;

import com.vid_dl.lite.R;

import java.util.concurrent.ConcurrentHashMap;

import app.databinding.ControllerLayoutBinding;
import app.model.DataSource;
import app.gesture.GestureListener;
import receiver.BaseControllerView;
import receiver.SettingsStore;
import receiver.ViewEventListener;
import app.support.ResourceUtils;
import app.util.ViewUtil;

// MediaController that show control area and player function
public final class ControllerView extends BaseControllerView implements GestureListener
{

    // View references from the inflated layout
    public ControllerLayoutBinding views;

    public ControllerView(Context context)
    {
        super(context);
    }

    public int  selectedIndex      = -1;
    /**
     * Buffered amount as a percentage of the duration; updateProgress scales it into the secondary
     * progress, and a new data source resets it to 0.
     */
    public int  bufferPercent;
    /**
     * Passed to ViewUtil.formatTime for both time labels; reset to null when a new data source
     * arrives.
     */
    public String timeFormat;
    /**
     * When false, animateBottomBar skips animating and sets the bottom bar GONE at once, whichever
     * direction is asked for.
     */
    public boolean bottomBarEnabled;
    public boolean interactive     = true;
    /**
     * While false, onSingleTapConfirmed returns without showing or hiding anything.
     */
    public boolean tapEnabled      = true;

    // Animators
    public ObjectAnimator showAnimator;
    /**
     * hideAnimator runs both directions of the bottom-bar fade and showAnimator both directions of
     * the control-bar fade.
     */
    public ObjectAnimator hideAnimator;

    /**
     * Mode 0 handler on the main looper: message 101 makes it call animateControls(false), which
     * ends the five-second auto-hide delay.
     */
    public final MultiHandler timeoutHandler =  new MultiHandler( this,Looper.getMainLooper(), 0);



    /**
     * Applies setting changes to this view.
     */
    public final SettingsObserver settingsObserver = new SettingsObserver(this,0);
    // Seek progress listeners
    public final  TextSizeSeekListener seekListener = new TextSizeSeekListener(this);

    public final s0_2 layoutListener = new s0_2(this,  4);


    /**
     * Needs views already set by createView, otherwise the seek bar lookup fails.
     */
    @Override
    public void onAttach()
    {
        // seek listener
        ((SeekBar) views.seekBar).setOnSeekBarChangeListener(seekListener);

        ((SettingsStore) host.store).addObserver(settingsObserver);
    }

    @Override
    public void onDetach()
    {
    }

    /**
     * One boolean (default false) enables the bottom bar and hides it at once when off; another
     * (default true) decides whether the mode button is shown at all.
     */
    @Override
    public void syncFromSettings()
    {
        SettingsStore store = (SettingsStore) host.store;
        // Read straight from the store's map, so a missing entry gives null and setMediaInfo
        // leaves the title unchanged.
        Object value = ((ConcurrentHashMap) store.values).get(ResourceUtils.xorStrings("", ""));
        DataSource ms = (DataSource) value;
        setMediaInfo(ms);

        bottomBarEnabled = ((SettingsStore) host.store).getBoolean(ResourceUtils.xorStrings("", ""), false);
        if(!bottomBarEnabled)animateBottomBar(false);

        boolean autoLoop = ((SettingsStore) host.store).getBoolean(ResourceUtils.xorStrings("", ""), true);
        ImageView bo = (ImageView) views.modeButton;
        bo.setVisibility(autoLoop ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayer()
    {
        return 1;
    }

    /**
     * Unlike animateControls, hides both bars at once and drops any pending 101, so the delayed
     * hide animation cannot run afterwards.
     */
    @Override
    public void hideControls()
    {
        ((LinearLayout)views.bottomBar).setVisibility(View.GONE);
        ((LinearLayout) views.controlBar).setVisibility(View.GONE);
        timeoutHandler.removeMessages(101);
    }


    /**
     * Fetches the ten children in a fixed order; the first missing one aborts binding and throws a
     * NullPointerException whose message ends with that child's resource name.
     */
    @Override
    public View createView(Context context)
    {
        View rootView = LayoutInflater.from(context).inflate(R.layout.df, null, false);

        // Look up each child in turn; stop at the first one that is missing.
        int missingId;
        // A break out of this labeled block skips the binding and return, so the throw below is
        // reached only when a lookup returned null.
        bind:
        {
            missingId = R.id.h3;
            SeekBar firstSeekBar = (SeekBar) com.bumptech.glide.f_2.h(R.id.h3, rootView);
            if (firstSeekBar == null) break bind;

            missingId = R.id.h4;
            LinearLayout firstLayout = (LinearLayout) com.bumptech.glide.f_2.h(R.id.h4, rootView);
            if (firstLayout == null) break bind;

            missingId = R.id.h5;
            ImageView backButton = (ImageView) com.bumptech.glide.f_2.h(R.id.h5, rootView);
            if (backButton == null) break bind;

            missingId = R.id.h6;
            ImageView playButton = (ImageView) com.bumptech.glide.f_2.h(R.id.h6, rootView);
            if (playButton == null) break bind;

            missingId = R.id.h7;
            ImageView modeButton = (ImageView) com.bumptech.glide.f_2.h(R.id.h7, rootView);
            if (modeButton == null) break bind;

            missingId = R.id.h8;
            SeekBar secondSeekBar = (SeekBar) com.bumptech.glide.f_2.h(R.id.h8, rootView);
            if (secondSeekBar == null) break bind;

            missingId = R.id.h9;
            TextView firstText = (TextView) com.bumptech.glide.f_2.h(R.id.h9, rootView);
            if (firstText == null) break bind;

            missingId = R.id.h_;
            TextView secondText = (TextView) com.bumptech.glide.f_2.h(R.id.h_, rootView);
            if (secondText == null) break bind;

            missingId = R.id.ha;
            TextView thirdText = (TextView) com.bumptech.glide.f_2.h(R.id.ha, rootView);
            if (thirdText == null) break bind;

            missingId = R.id.hb;
            LinearLayout secondLayout = (LinearLayout) com.bumptech.glide.f_2.h(R.id.hb, rootView);
            if (secondLayout == null) break bind;

            views = new ControllerLayoutBinding((RelativeLayout) rootView, firstSeekBar, firstLayout, backButton,
                    playButton, modeButton, secondSeekBar, firstText, secondText, thirdText, secondLayout);

            // click listeners
            backButton.setOnClickListener(new ControlClickListener(this,0));
            // Actions 0, 1 and 2 make ControlClickListener pass the back, play or mode button to
            // handleClick, which branches on the view id.
            views.playButton.setOnClickListener(new ControlClickListener(this,1));
            ((ImageView)views.modeButton).setOnClickListener(new ControlClickListener(this,2));

            return (RelativeLayout) views.root;
        }

        // missingId is assigned before each lookup, so it names the child that failed.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(ResourceUtils.xorStrings("", "").concat(resourceName));
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public void onEndGesture()
    {

    }

    @Override public void onDown(MotionEvent e) {}
    @Override public void onDoubleTap(MotionEvent e) {}

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {

    }

    @Override
    public void onSingleTapConfirmed(MotionEvent e)
    {
        // taps are ignored while disabled
        if (!tapEnabled) return;

        // The bar turns VISIBLE when a show starts but GONE only when a hide ends, so a tap during
        // a hide still reads VISIBLE and hides again.
        if (((LinearLayout) views.controlBar).getVisibility() == View.VISIBLE)
        {
            animateControls(false);
        }
        else
        {
            animateControls(true);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle)
    {
        switch (eventCode)
        {
            // The bundle must be non-null here; the source is saved in the settings store before
            // its title is applied.
            case -99001:
            {
                bufferPercent = 0;
                timeFormat    = null;

                updateProgress(0, 0);
                ((SeekBar) views.miniProgress).setVisibility(View.VISIBLE);

                DataSource dataSource = (DataSource) bundle.getSerializable(ResourceUtils.xorStrings("",""));

                ((SettingsStore) host.store).put(ResourceUtils.xorStrings("", ""), dataSource);

                setMediaInfo(dataSource);

                break;
            }
            // Code 4 selects the play button and 3 unselects it; other codes leave it. handleClick
            // reads this state to choose its event.
            case -99031:
            {
                int infoCode = bundle.getInt(ResourceUtils.xorStrings("", ""));
                if(infoCode == 4)
                {
                    views.playButton.setSelected(true);
                }
                else if(infoCode == 3)
                {
                    views.playButton.setSelected(false);
                }

                break;
            }
            case -99015:
            case -99014:
            {

                interactive=true;
                break;
            }
        }
    }

    /**
     * A null bundle leaves the bars as they are; otherwise two ints from it become position and
     * duration.
     */
    @Override
    public void restoreProgress(Bundle playState) {

        if (playState != null) {
            updateProgress( playState.getInt(ResourceUtils.xorStrings("","")), playState.getInt(ResourceUtils.xorStrings("","")));
        }

    }

    /**
     * Back sends -100, mode sends -104, and play sends -66003 or -66001 by its selected state.
     * Without a listener nothing is sent, yet the play button still toggles.
     */
    public void handleClick(View v)
    {
        int id = v.getId();
        if(id == R.id.h5)
        {
            {
                ViewEventListener listener = eventListener;
                if (listener != null)
                {
                    listener.onViewEvent(-100, null);
                }
            }
        }
        else if(id == R.id.h6)
        {
            boolean selected = views.playButton.isSelected();
            if(selected)
            {
                {
                    ViewEventListener listener = eventListener;
                    if (listener != null)
                    {
                        listener.onViewEvent(-66003, null);
                    }
                }
            }
            else
            {
                {
                    ViewEventListener listener = eventListener;
                    if (listener != null)
                    {
                        listener.onViewEvent(-66001, null);
                    }
                }
            }
            // Toggled after the event, so a selected button sends -66003 and becomes unselected,
            // and the next press sends -66001.
            views.playButton.setSelected(!selected);
        }
        else if(id == R.id.h7)
        {
            {
                ViewEventListener listener = eventListener;
                if (listener != null)
                {
                    listener.onViewEvent(-104, null);
                }

            }


        }
    }






    /**
     * Showing restarts the five-second auto-hide and hiding cancels it; the bottom bar is then
     * moved in the same direction.
     */
    public void animateControls(boolean show)
    {
        if (show) {

            timeoutHandler.removeMessages(101);//Avoid messages from being repeatedly queued
            timeoutHandler.sendEmptyMessageDelayed(101, 5000);

        } else {
            timeoutHandler.removeMessages(101);//clear message
        }

        animateBottomBar(show);
        ((LinearLayout) views.controlBar).clearAnimation();
        // If the old animator is still running, cancelling it fires its listener's end callback
        // before the listeners are removed, so an interrupted hide still sets the bar GONE; the
        // new show's start callback makes it VISIBLE again.
        if (null != showAnimator) {
            showAnimator.cancel();
            showAnimator.removeAllListeners();
            showAnimator.removeAllUpdateListeners();
        }
        // Runs from 0 to 1 when showing and 1 to 0 when hiding, over 300 ms.
        showAnimator = ObjectAnimator.ofFloat((LinearLayout) views.controlBar, ResourceUtils.xorStrings("", ""), new float[]{show ? 0 : 1, show ? 1 : 0}).setDuration(300);
        // Mode 1 targets the control bar; show passed as reversed makes it VISIBLE at a show's
        // start and GONE at a hide's end.
        showAnimator.addListener(new  VisibilityAnimatorListener(this,show, 1));
        showAnimator.start();

        // The thin progress bar is shown only while the controls are hidden.
        ((SeekBar) views.miniProgress).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * A null source changes nothing, and an empty title keeps the text already shown.
     */
    public void setMediaInfo(DataSource datasource) {
        if (null != datasource) {
            if (!TextUtils.isEmpty(null)) {
                views.titleText.setText(null);
                return;
            }

            String title = datasource.title;
            if (!TextUtils.isEmpty(title)) {
                views.titleText.setText(title);
            }
        }
    }

    /**
     * Same cancel-and-replace steps as animateControls, with a mode 0 listener; the auto-hide
     * timer is not touched.
     */
    public void animateBottomBar(boolean show)
    {

        if (bottomBarEnabled)
        {
            ((LinearLayout) views.bottomBar).clearAnimation();
            if (null != hideAnimator)
            {
                hideAnimator.cancel();
                hideAnimator.removeAllListeners();
                hideAnimator.removeAllUpdateListeners();
            }
            hideAnimator = ObjectAnimator.ofFloat((LinearLayout) views.bottomBar, ResourceUtils.xorStrings("", ""), new float[]{show ? 0 : 1, show ? 1 : 0}).setDuration(300);
            hideAnimator.addListener(new VisibilityAnimatorListener(  this, show,0));
            hideAnimator.start();
        }

        else
        {
            // no animation when the bar is disabled
            ((LinearLayout) views.bottomBar).setVisibility(View.GONE);

        }

    }


    /**
     * Both seek bars get the same values. The secondary value is bufferPercent percent of
     * duration, truncated: 50 percent of 3000 gives 1500, 33 percent of 1000 gives 330.
     */
    public void updateProgress(int current, int duration)
    {
        ((SeekBar) views.seekBar).setMax(duration);
        ((SeekBar) views.seekBar).setProgress(current);
        ((SeekBar) views.seekBar).setSecondaryProgress((int) (bufferPercent * 1.0f / 100 * duration));

        ((SeekBar) views.miniProgress).setMax(duration);
        ((SeekBar) views.miniProgress).setProgress(current);
        ((SeekBar) views.miniProgress).setSecondaryProgress((int) (bufferPercent * 1.0f / 100 * duration));

        views.positionText.setText(ViewUtil.formatTime(timeFormat, current));
        views.durationText.setText(ViewUtil.formatTime(timeFormat, duration));
    }





}
