// Stand-in for kk.taurus playerbase (com.kk.taurus.*), which no registry serves: the members the app calls, playing through the served ExoPlayer 2.19.1.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.gesture.GestureListener;
import receiver.BaseControllerView;

/**
 * The layer over the video that holds the covers' views (higher levels on top) and hands touch gestures
 * to the covers that take them.
 */
public class SuperContainer extends FrameLayout {
    private static final String TAG = "SuperContainer";
    private final FrameLayout renderContainer;
    private final FrameLayout coverContainer;
    private final List<BaseControllerView> covers = new ArrayList<>();
    private final GestureDetector detector;
    private boolean gestureEnabled = true;
    private boolean scrolling;

    public SuperContainer(Context context) {
        super(context);
        renderContainer = new FrameLayout(context);
        addView(renderContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                SuperContainer.this.onSingleTapConfirmed(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                SuperContainer.this.onDoubleTap(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                SuperContainer.this.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolling = true;
                SuperContainer.this.onScroll(e1, e2, distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                SuperContainer.this.onDown(e);
                return true;
            }
        });
    }

    public void setRenderView(View view) {
        renderContainer.removeAllViews();
        if (view != null) {
            renderContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.Gravity.CENTER));
        }
    }

    public void setGestureEnable(boolean enable) {
        gestureEnabled = enable;
    }

    /** Adds a cover's view in the order of its level. */
    public void addCover(BaseControllerView cover) {
        if (covers.contains(cover)) return;
        int index = 0;
        while (index < covers.size() && covers.get(index).getLayer() <= cover.getLayer()) index++;
        covers.add(index, cover);
        View view = cover.getView();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        coverContainer.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeCover(BaseControllerView cover) {
        covers.remove(cover);
        coverContainer.removeView(cover.getView());
    }

    public void removeAllCovers() {
        covers.clear();
        coverContainer.removeAllViews();
    }

    public List<BaseControllerView> getCovers() {
        return new ArrayList<>(covers);
    }

    /** Tells each cover of a player event; a cover that throws is logged and the others are still told. */
    public void dispatchPlayEvent(int eventCode, Bundle bundle) {
        for (BaseControllerView cover : getCovers()) {
            try {
                cover.dispatchPlayerEvent(eventCode, bundle);
            } catch (RuntimeException e) {
                Log.w(TAG, "cover failed on player event " + eventCode, e);
            }
        }
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        for (BaseControllerView cover : getCovers()) {
            try {
                cover.dispatchErrorEvent(eventCode, bundle);
            } catch (RuntimeException e) {
                Log.w(TAG, "cover failed on error event " + eventCode, e);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled) return super.onTouchEvent(event);
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrolling = false;
            onEndGesture();
        }
        // The stub's gesture path ends here. A cover gets gestures only if it implements
        // GestureListener. While gestures are off, touches go straight to FrameLayout, and covers
        // get no callbacks at all, not even onEndGesture.
        return handled || super.onTouchEvent(event);
    }

    private List<GestureListener> gestureCovers() {
        List<GestureListener> list = new ArrayList<>();
        for (BaseControllerView cover : covers) {
            if (cover instanceof GestureListener) list.add((GestureListener) cover);
        }
        return list;
    }

    public void onSingleTapConfirmed(MotionEvent event) {
        for (GestureListener l : gestureCovers()) {
            try {
                l.onSingleTapConfirmed(event);
            } catch (RuntimeException e) {
                Log.w(TAG, "cover failed on a gesture", e);
            }
        }
    }

    public void onDoubleTap(MotionEvent event) {
        for (GestureListener l : gestureCovers()) {
            try {
                l.onDoubleTap(event);
            } catch (RuntimeException e) {
                Log.w(TAG, "cover failed on a gesture", e);
            }
        }
    }

    public void onLongPress(MotionEvent event) {
        for (GestureListener l : gestureCovers()) {
            try {
                l.onLongPress(event);
            } catch (RuntimeException e) {
                Log.w(TAG, "cover failed on a gesture", e);
            }
        }
    }

    public void onDown(MotionEvent event) {
        for (GestureListener l : gestureCovers()) {
            try {
                l.onDown(event);
            } catch (RuntimeException e) {
                Log.w(TAG, "cover failed on a gesture", e);
            }
        }
    }

    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        for (GestureListener l : gestureCovers()) {
            try {
                l.onScroll(e1, e2, distanceX, distanceY);
            } catch (RuntimeException e) {
                Log.w(TAG, "cover failed on a gesture", e);
            }
        }
    }

    public void onEndGesture() {
        for (GestureListener l : gestureCovers()) {
            try {
                l.onEndGesture();
            } catch (RuntimeException e) {
                Log.w(TAG, "cover failed on a gesture", e);
            }
        }
    }
}
