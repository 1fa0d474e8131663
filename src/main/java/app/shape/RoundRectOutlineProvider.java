/*
 * Supplies an outline as a rounded rectangle with the stored radius. It uses the stored bounds
 * when they are set, and otherwise the view's current drawing rectangle.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public Rect bounds;
    public float radius;

    @Override
    public final void getOutline(View view, Outline outline) {
        Rect rect = this.bounds;
        if (rect == null) {
            Rect drawingRect = new Rect();
            view.getDrawingRect(drawingRect);
            outline.setRoundRect(drawingRect, this.radius);
            return;
        }
        outline.setRoundRect(rect, this.radius);
    }
}
