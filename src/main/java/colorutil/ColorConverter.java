/*
 * Converts D65 XYZ to an opaque ARGB int by a linear-RGB matrix, then applies sRGB gamma encoding
 * to each channel.
 */
package colorutil;

import android.graphics.Color;

/**
 * CIE XYZ (D65, Y in 0..100) to an opaque sRGB colour int.
 */
public final class ColorConverter {
    private ColorConverter() {
    }

    public static int xyzToArgb(float x, float y, float z) {
        // Inputs are on a 0..100 scale; dividing brings them to the 0..1 range the matrix expects.
        x /= 100.0f;
        y /= 100.0f;
        z /= 100.0f;
        float rL = x * 3.2406f + y * -1.5372f + z * -0.4986f;
        float gL = x * -0.9689f + y * 1.8758f + z * 0.0415f;
        float bL = x * 0.0557f + y * -0.2040f + z * 1.0570f;
        return Color.rgb(toChannel(rL), toChannel(gL), toChannel(bL));
    }

    private static int toChannel(float linear) {
        float v = linear > 0.0031308f ? (float) (1.055 * Math.pow(linear, 1.0 / 2.4) - 0.055) : linear * 12.92f;
        // Out-of-gamut results, whether negative or above 1, are clamped to 0..255 and are not
        // reported.
        return Math.max(0, Math.min(255, Math.round(v * 255.0f)));
    }
}
