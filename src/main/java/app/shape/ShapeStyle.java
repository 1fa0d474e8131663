/*
 * Contract for setting and clearing an object's outline shape, as rounded or oval rectangles, and
 * its elevation shadow.
 */
package app.shape;

import android.graphics.Rect;

public interface ShapeStyle {
    void clearShapeStyle();

    void setElevationShadow(float elevation);

    void setElevationShadow(int color, float elevation);

    void setOvalRectShape();

    void setOvalRectShape(Rect anchor);

    void setRoundRectShape(float radius);

    void setRoundRectShape(Rect anchor, float borderRadius);
}
