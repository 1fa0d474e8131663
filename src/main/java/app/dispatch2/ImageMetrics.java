/*
 * Immutable value holding width, height, depth and a float scale, compared field by field; DEFAULT
 * has zero sizes and scale 1.
 */
package app.dispatch2;

public final class ImageMetrics {
    public static final ImageMetrics DEFAULT = new ImageMetrics(0, 0, 0, 1.0f);

    public final int width;
    public final int height;
    public final int depth;
    public final float scale;

    public ImageMetrics(int width, int height, int depth, float scale) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ImageMetrics) {
            ImageMetrics rhs = (ImageMetrics) o;
            return width == rhs.width && height == rhs.height && depth == rhs.depth && scale == rhs.scale;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 7, then multiplies by 31 and adds each field with int wraparound. DEFAULT
        // hashes to 1071817863, where the last step adds 1065353216, the raw bits of 1.0f.
        int hash = 7;

        hash = 31 * hash + width;
        hash = 31 * hash + height;
        hash = 31 * hash + depth;
        hash = 31 * hash + Float.floatToRawIntBits(scale);
        return hash;
    }
}
