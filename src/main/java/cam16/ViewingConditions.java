/*
 * Derives the CAM16 viewing conditions in one pass: make turns the white point into cone responses
 * using ColorMatrices, then works out the surround factors, the degree of adaptation, the
 * luminance adaptation fl and the background factors n, nbb and z, and finally the white's
 * achromatic response aw. DEFAULT is built this way once, and every field is final.
 */
package cam16;

/**
 * The viewing conditions of the CAM16 colour appearance model, with the values derived from them.
 */
public final class ViewingConditions {
    /** sRGB's D65 white, an adapting luminance of about 11.7 cd/m2, a mid-grey background. */
    public static final ViewingConditions DEFAULT = make(
            new float[]{95.047f, 100.0f, 108.883f},
            (float) (200.0f / Math.PI * ColorMatrices.yFromLstar(50.0f) / 100.0f),
            50.0f,
            2.0f,
            false);

    /**
     * The achromatic response of the adapted white, from the 2:1:0.05 weighting of rgbA times nbb.
     */
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float n;
    public final float[] rgbD;
    public final float fl;
    public final float fLRoot;
    /** The base exponent z of lightness J (1.48 + sqrt(n)). */
    public final float surround;

    /**
     * Stores every value as given without checks; rgbD is kept by reference, not copied.
     */
    public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD,
            float fl, float fLRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.surround = z;
    }

    public static ViewingConditions make(float[] whitePoint, float adaptingLuminance, float backgroundLstar,
            float surround, boolean discountingIlluminant) {
        float[][] matrix = ColorMatrices.XYZ_TO_CONE;
        float rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
        float gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
        float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
        // The surround value maps onto f; for DEFAULT, 2.0 gives f = 1.0, which is at least 0.9,
        // so c = lerp(0.59, 0.69, 1.0) = 0.69.
        float f = 0.8f + surround / 10.0f;
        float c = f >= 0.9f ? lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        // For DEFAULT, with an adapting luminance of about 11.73, d = 1 - (1/3.6) * exp(-0.584),
        // which is about 0.845.
        float d = discountingIlluminant ? 1.0f
                : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        // Clamps d to 0..1 so that each rgbD gain stays a blend between full adaptation and none.
        d = Math.max(0.0f, Math.min(1.0f, d));
        float[] rgbD = {
                d * (100.0f / rW) + 1.0f - d,
                d * (100.0f / gW) + 1.0f - d,
                d * (100.0f / bW) + 1.0f - d
        };
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        // For DEFAULT, L* 50 gives Y of about 18.42, so n is about 0.184, z is about 1.909 and nbb
        // is about 1.0.
        float n = ColorMatrices.yFromLstar(backgroundLstar) / whitePoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float[] rgbAFactors = {
                (float) Math.pow(fl * rgbD[0] * rW / 100.0, 0.42),
                (float) Math.pow(fl * rgbD[1] * gW / 100.0, 0.42),
                (float) Math.pow(fl * rgbD[2] * bW / 100.0, 0.42)
        };
        float[] rgbA = {
                400.0f * rgbAFactors[0] / (rgbAFactors[0] + 27.13f),
                400.0f * rgbAFactors[1] / (rgbAFactors[1] + 27.13f),
                400.0f * rgbAFactors[2] / (rgbAFactors[2] + 27.13f)
        };
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        // ncb takes the same value as nbb, and the nc slot receives f.
        return new ViewingConditions(n, aw, nbb, nbb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    /**
     * The amount is not clamped, so a value outside 0..1 extrapolates beyond start or stop.
     */
    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }
}
