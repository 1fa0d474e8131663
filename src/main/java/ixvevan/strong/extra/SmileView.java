/*
 * Draws an outlined face with a smiling arc and two filled eyes, sized from the smaller side of
 * the view. Attaching starts a loop of animators: glance(0) moves the eyes aside, its end hook
 * onFirstAnimationEnd starts glance(1), and that hook's end starts glance(0) again. The static
 * accessors let the updater and listener classes read the rest points and write the eye positions.
 * Detaching clears running and cancels the current animator, which ends the loop.
 */
package ixvevan.strong.extra;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A smiling face whose eyes glance aside and back, again and again while the view is attached.
 * The eyes rest at {@link #startPoint} (left eye) and {@link #endPoint} (right eye); the glance moves
 * both by the same offset ({@link SmileAnimUpdater}), and {@link SmileAnimListener} chains the two
 * halves of the glance.
 */
public class SmileView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mouth = new RectF();
    private final float[] start = new float[2];
    private final float[] end = new float[2];
    private float firstX;
    private float secondX;
    private float eyeY;
    private ValueAnimator animator;
    private boolean running;

    public SmileView(Context context) {
        this(context, null);
    }

    public SmileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFB300);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Half the smaller side: a 200 by 100 view gives 50.
     */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = radius();
        float cx = w / 2f;
        float cy = h / 2f;
        // The eyes rest 0.35r left and right of centre and 0.2r above it. With r 50 and cx 100
        // they sit at x 82.5 and 117.5.
        start[0] = cx - r * 0.35f;
        start[1] = cy - r * 0.2f;
        end[0] = cx + r * 0.35f;
        end[1] = start[1];
        firstX = start[0];
        secondX = start[0];
        eyeY = end[1];
        mouth.set(cx - r * 0.5f, cy - r * 0.3f, cx + r * 0.5f, cy + r * 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        // A view with a zero side has nothing to draw.
        if (r <= 0f) return;
        float stroke = r * 0.1f;
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke, paint);
        canvas.drawArc(mouth, 20f, 140f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        float eye = r * 0.1f;
        canvas.drawCircle(firstX, eyeY, eye, paint);
        // The right eye keeps the rest spacing from secondX, so moving secondX moves both eyes.
        canvas.drawCircle(secondX + (end[0] - start[0]), eyeY, eye, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        glance(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This is cleared before cancel because a cancelled ValueAnimator still reports its end.
        // The end hooks below would otherwise start a new glance.
        running = false;
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    /** One half of a glance: kind 0 moves the eyes aside, kind 1 brings them back. */
    private void glance(int kind) {
        float r = radius();
        ValueAnimator next = kind == 0 ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        next.setDuration(400L);
        // Each half runs 400 ms. The outward half waits 800 ms and the return waits 300 ms, so one
        // glance cycle takes 1.9 s.
        next.setStartDelay(kind == 0 ? 800L : 300L);
        next.addUpdateListener(new SmileAnimUpdater(this, r * 0.15f, r * 0.1f, kind));
        next.addListener(new SmileAnimListener(this, kind));
        animator = next;
        next.start();
    }

    static float[] startPoint(SmileView view) {
        return view.start;
    }

    static float[] endPoint(SmileView view) {
        return view.end;
    }

    static void updateFirstX(SmileView view, float x) {
        view.firstX = x;
    }

    static void updateSecondX(SmileView view, float x) {
        view.secondX = x;
    }

    static void updateY(SmileView view, float y) {
        view.eyeY = y;
    }

    static void onFirstAnimationEnd(SmileView view) {
        if (view.running) view.glance(1);
    }

    static void onSecondAnimationEnd(SmileView view) {
        if (view.running) view.glance(0);
    }
}
