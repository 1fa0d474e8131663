/*
 * Turns touch gestures over the video into seeking, screen brightness and media volume changes,
 * with overlay panels showing each value. GestureListener callbacks drive it: onDown records the
 * starting volume and marks a new gesture, and the first onScroll fixes the axis and screen half
 * for the whole gesture. onScroll then seeks (horizontal), sets window brightness (vertical, left
 * half) or sets volume (vertical, right half). onEndGesture hides the panels and, after a seek,
 * posts seekRunnable 300 ms later. onInit must run before any touch callback, since onDown and
 * onScroll use audioManager.
 */
package app.controls;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.s0_2;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.vid_dl.lite.R;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import binding.LanguageBinding;
import text.ExceptionUtils;
import app.gesture.GestureListener;
import receiver.BaseControllerView;
import receiver.ControllerGroup;
import receiver.EventReceiver;
import receiver.SettingsStore;
import app.support.ResourceUtils;
import app.text.StringBuilders;
import app.util.ViewUtil;

public final class GestureLayer extends BaseControllerView implements GestureListener {
    /**
     * Starts at -1; onEndGesture sets it to the final seek target in milliseconds just before
     * posting seekRunnable.
     */
    public int pendingSeekMs = -1;
    public int startVolume;
    /**
     * A negative value means the next brightness scroll re-reads the window brightness;
     * onEndGesture resets it to -1.
     */
    public float startBrightness = -1.0f;
    public LanguageBinding bindings;
    public int screenWidth;
    public int screenHeight;
    /**
     * Target position in milliseconds built during a horizontal drag; onEndGesture sets it back to
     * 0 only after a seek.
     */
    public long seekPosition;
    public boolean gesturesEnabled = true;
    /**
     * horizontalScroll and volumeSide are fixed on the first scroll step of a gesture and hold
     * until the next onDown.
     */
    public boolean horizontalScroll;
    public boolean volumeSide;
    public boolean seeking;
    public AudioManager audioManager;
    public int maxVolume;
    /**
     * Set by onDown and cleared by the first onScroll, so axis and side are decided only once per
     * gesture.
     */
    public boolean gestureStart;
    /**
     * One Bundle reused for every seek update; each step overwrites its two int entries before
     * delivery.
     */
    public Bundle seekExtras;
    /**
     * Built on the main looper, so seekRunnable is posted to the main thread.
     */
    public final EmptyMessageHandler handler = new EmptyMessageHandler(Looper.getMainLooper());
    public final s0_2 seekRunnable = new s0_2(this, 5);
    public final SettingsObserver eventListener = new SettingsObserver(this, 1);

    public GestureLayer(Context context) {
        super(context);
    }

    @Override
    public final void onReceiverEvent(int n, Bundle bundle) {
        // Only event -99015 is acted on; it sets gesturesEnabled back to true, and every other
        // event code is ignored.
        if (n != -99015) {
            return;
        }
        gesturesEnabled = true;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onInit() {
        // seekExtras is created here, so onScroll must not run before onInit.
        seekExtras = new Bundle();
        String xorStrings = ResourceUtils.xorStrings("", "");
        AudioManager audioManager = (AudioManager) context.getSystemService(xorStrings);
        this.audioManager = audioManager;
        // Stream 3 is AudioManager.STREAM_MUSIC, the same stream onScroll later sets with
        // setStreamVolume.
        this.maxVolume = audioManager.getStreamMaxVolume(3);
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final void onAttached() {
        ((SettingsStore) host.settings).register(this.eventListener);
        // The listener is added on every attach; onDetached does not remove it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new androidx.appcompat.view.menu.e_2(this, 2));
    }

    @Override
    public final void onDetached() {
        // Unregistering removes the observer from both the map and the list of the store, undoing
        // the register call in onAttached.
        SettingsStore store = (SettingsStore) host.settings;
        SettingsObserver observer = eventListener;
        ((ConcurrentHashMap) store.listenerMap).remove(observer);
        ((CopyOnWriteArrayList) store.listeners).remove(observer);
    }

    @Override
    public final View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.e0, null, false);
        // Results are null-checked in order, and n always holds the id of the current lookup, so
        // the exception message ends with the resource name of the first id whose result was null.
        // The hd result is only checked and not kept.
        int n = R.id.hc;
        LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.f_2.h(n, view);
        if (linearLayout != null) {
            n = R.id.hd;
            if (com.bumptech.glide.f_2.h(n, view) != null) {
                n = R.id.he;
                TextView textView = (TextView) com.bumptech.glide.f_2.h(n, view);
                if (textView != null) {
                    n = R.id.hf;
                    LinearLayout linearLayout2 = (LinearLayout) com.bumptech.glide.f_2.h(n, view);
                    if (linearLayout2 != null) {
                        n = R.id.hg;
                        TextView textView2 = (TextView) com.bumptech.glide.f_2.h(n, view);
                        if (textView2 != null) {
                            n = R.id.hh;
                            TextView textView3 = (TextView) com.bumptech.glide.f_2.h(n, view);
                            if (textView3 != null) {
                                n = R.id.hi;

                                LinearLayout linearLayout3 = (LinearLayout) com.bumptech.glide.f_2.h(n, view);
                                if (linearLayout3 != null) {
                                    n = R.id.hj;
                                    ImageView imageView = (ImageView) com.bumptech.glide.f_2.h(n, view);
                                    if (imageView != null) {
                                        n = R.id.hk;
                                        TextView textView4 = (TextView) com.bumptech.glide.f_2.h(n, view);
                                        if (textView4 != null) {
                                            this.bindings = new LanguageBinding(
                                                    (RelativeLayout) view,
                                                    linearLayout,
                                                    textView,
                                                    linearLayout2,
                                                    textView2,
                                                    textView3,
                                                    linearLayout3,
                                                    imageView,
                                                    textView4);
                                            return (RelativeLayout) view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(ResourceUtils.xorStrings("", "").concat(view.getResources().getResourceName(n)));
    }

    public final int getDuration() {
        ControllerGroup controllerGroup = getHost();
        // Returns 0 without a host, and onScroll skips seeking whenever the duration is not
        // positive.
        if (controllerGroup == null) {
            return 0;
        }
        return ((BaseVideoView) controllerGroup.c).mPlayer.getDuration();
    }

    public final void setControlsVisible(boolean z) {
        ((LinearLayout) bindings.seekPanel).setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDoubleTap(MotionEvent motionEvent) {
    }

    @Override
    public final void onDown(MotionEvent motionEvent) {
        seeking = false;
        gestureStart = true;
        // Reads the current music-stream volume at touch-down; later volume steps add the drag
        // offset to this base, so it cannot drift within one gesture.
        int n = audioManager.getStreamVolume(3);
        if (n < 0) {
            n = 0;
        }
        startVolume = n;
    }

    @Override
    public final void onEndGesture() {
        startVolume = -1;
        startBrightness = -1.0f;
        ((LinearLayout) bindings.volumePanel).setVisibility(8);
        ((LinearLayout) bindings.brightnessPanel).setVisibility(8);
        setControlsVisible(false);
        long l10 = seekPosition;
        // A seek is committed only if the drag actually set seeking. Earlier callbacks are removed
        // before posting, so only the last gesture's seek runs, 300 ms after release. Any other
        // gesture stores TRUE under the settings key instead.
        if (l10 >= 0L && seeking) {
            String xorStrings = ResourceUtils.xorStrings("", "");
            Boolean val = Boolean.FALSE;
            ((SettingsStore) host.settings).put(xorStrings, val);
            pendingSeekMs = (int) l10;
            handler.removeCallbacks(seekRunnable);
            handler.postDelayed(seekRunnable, 300L);
            seekPosition = 0L;
        } else {
            String xorStrings = ResourceUtils.xorStrings("", "");
            Boolean val = Boolean.TRUE;
            ((SettingsStore) host.settings).put(xorStrings, val);
        }
        seeking = false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        String xorStrings = ResourceUtils.xorStrings("", "");
        // Toast duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, xorStrings, 0).show();
    }

    @Override
    public final void onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f10, float f11) {
        if (!gesturesEnabled) return;

        float x = motionEvent.getX();
        // Both diffs are the down point minus the current point: dragging right or up gives a
        // negative xDiff or a positive yDiff.
        float yDiff = motionEvent.getY() - motionEvent2.getY();
        float xDiff = x - motionEvent2.getX();

        if (gestureStart) {
            // f10 and f11 are the first step's scroll distances; a tie counts as horizontal. The
            // side is taken from the down point, with the right half meaning volume.
            horizontalScroll = Math.abs(f10) >= Math.abs(f11);
            volumeSide = x > screenWidth * 0.5f;
            gestureStart = false;
        }

        if (horizontalScroll) {
            // -------- Horizontal seek --------
            float percentMoved = -xDiff / screenWidth;
            if (getDuration() > 0) {
                seeking = true;

                // The stored flag is written as FALSE only when it currently reads true, so
                // repeated scroll steps do not rewrite it.
                if (((SettingsStore) host.settings).getBoolean(ResourceUtils.xorStrings("", ""), false)) {
                    ((SettingsStore) host.settings).put(ResourceUtils.xorStrings("", ""), Boolean.FALSE);
                }

                long currentPos = 0L;
                ControllerGroup controllerGroup = getHost();
                if (controllerGroup != null) {
                    currentPos = ((BaseVideoView) controllerGroup.c).mPlayer.getCurrentPosition();
                }

                long maxSeek = getDuration() / 2;
                long durationMs = getDuration();
                // The range is the smaller of half the duration and the time left. Example:
                // duration 600000, position 100000 gives min(300000, 500000) = 300000; a 25%
                // rightward drag gives delta 75000, so seekPosition is 175000.
                long delta = (long) (Math.min(maxSeek, durationMs - currentPos) * percentMoved);

                seekPosition = currentPos + delta;
                if (seekPosition > durationMs) {
                    seekPosition = durationMs;
                } else if (seekPosition <= 0) {
                    seekPosition = 0;
                    delta = -currentPos;
                }

                // The cast applies before the division, which truncates toward zero: a delta of
                // 999 ms gives 0, so nothing updates until the drag reaches at least one whole
                // second.
                int secondsDelta = (int) delta / 1000;
                if (secondsDelta != 0) {
                    seekExtras.putInt(ResourceUtils.xorStrings("", ""), (int) seekPosition);
                    seekExtras.putInt(ResourceUtils.xorStrings("", ""), (int) durationMs);

                    String str = ResourceUtils.xorStrings("", "");
                    // Deliver the seek extras to the receiver registered under this key
                    if (host != null && !TextUtils.isEmpty(str)) {
                        EventReceiver receiver = null;
                        // Only the receiver stored under this key gets the extras; a missing map
                        // or key just skips delivery.
                        ConcurrentHashMap receivers = (ConcurrentHashMap) host.receivers;
                        if (receivers != null) {
                            receiver = (EventReceiver) receivers.get(str);
                        }
                        if (receiver != null) {
                            receiver.onEvent(seekExtras);
                        }
                    }
                    setControlsVisible(true);

                    String seekText;
                    if (secondsDelta > 0) {
                        seekText = ResourceUtils.xorStrings("", "") + secondsDelta;
                    } else {
                        seekText = ExceptionUtils.concat(secondsDelta, "");
                    }

                    StringBuilder sb = StringBuilders.create(seekText);
                    sb.append(ResourceUtils.xorStrings("", ""));
                    String relSeekText = sb.toString();
                    ((TextView) bindings.seekDeltaText).setText(relSeekText);

                    StringBuilder timeBuilder = new StringBuilder();
                    long currentMs = seekPosition;
                    if ((int) (currentMs / 1000) >= 3600) {
                        timeBuilder.append(ViewUtil.formatTime("", currentMs));
                    } else {
                        timeBuilder.append(ViewUtil.formatTime("", currentMs));
                    }
                    timeBuilder.append(ResourceUtils.xorStrings("", ""));
                    if ((int) (durationMs / 1000) >= 3600) {
                        timeBuilder.append(ViewUtil.formatTime("", durationMs));
                    } else {
                        timeBuilder.append(ViewUtil.formatTime("", durationMs));
                    }

                    ((TextView) bindings.timeText).setText(timeBuilder.toString());
                }
            }

            return;
        }

        float verticalDistance = Math.abs(yDiff);
        // A drag longer than the screen height is ignored, leaving brightness and volume as they
        // are.
        if (verticalDistance > screenHeight) return;

        if (!volumeSide) {
            float percentMoved = yDiff / screenHeight;
            seeking = false;

            Context ctx = context;
            // Brightness is set on the Activity window, so a non-Activity context does nothing.
            Activity activity = (ctx instanceof Activity) ? (Activity) ctx : null;
            if (activity == null) return;

            if (startBrightness < 0) {
                startBrightness = activity.getWindow().getAttributes().screenBrightness;
                // A value of 0 or below, including the -1 a window reports when it has no
                // override, starts from 0.5. Values between 0 and 0.01 are raised to 0.01.
                if (startBrightness <= 0.0f) {
                    startBrightness = 0.5f;
                } else if (startBrightness < 0.01f) {
                    startBrightness = 0.01f;
                }
            }

            ((LinearLayout) bindings.volumePanel).setVisibility(View.GONE);
            setControlsVisible(false);
            ((LinearLayout) bindings.brightnessPanel).setVisibility(View.VISIBLE);

            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Example: base 0.5 plus a quarter-screen upward drag (percentMoved 0.25) gives 0.75,
            // shown as 75. The 0.01 floor keeps the window from going fully dark.
            lp.screenBrightness = startBrightness + percentMoved;

            if (lp.screenBrightness > 1.0f) {
                lp.screenBrightness = 1.0f;
            } else if (lp.screenBrightness < 0.01f) {
                lp.screenBrightness = 0.01f;
            }

            String percentText = (int) (lp.screenBrightness * 100) + ResourceUtils.xorStrings("", "");
            bindings.brightnessText.setText(percentText);
            activity.getWindow().setAttributes(lp);
            return;
        }

        float percentMoved = yDiff / screenHeight;
        seeking = false;

        // Example: maxVolume 15, startVolume 5, an upward drag of 40% of the height gives
        // (int)(6.0) + 5 = 11, and the result is clamped to 0..maxVolume.
        int newVol = (int) (maxVolume * percentMoved) + startVolume;
        if (newVol > maxVolume) {
            newVol = maxVolume;
        } else if (newVol < 0) {
            newVol = 0;
        }

        // Flags 0 sets the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVol, 0);
        double percentVol = 1.0 * newVol / maxVolume;
        // Example: 11 / 15 gives 0.733, shown as 73. Exactly 0 switches to separate text and the
        // kp icon.
        int percentValue = (int) (percentVol * 100);

        String percentStr = percentValue + ResourceUtils.xorStrings("", "");
        String finalText = percentValue == 0 ? ResourceUtils.xorStrings("", "") : percentStr;
        int iconRes = percentValue == 0 ? R.drawable.kp : R.drawable.kq;

        bindings.volumeIcon.setImageResource(iconRes);
        ((LinearLayout) bindings.brightnessPanel).setVisibility(View.GONE);
        setControlsVisible(false);
        ((LinearLayout) bindings.volumePanel).setVisibility(View.VISIBLE);
        ((TextView) bindings.volumeText).setText(finalText);
    }


    @Override
    public final void onSingleTapConfirmed(MotionEvent motionEvent) {
    }
}
