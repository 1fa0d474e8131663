package cam16;

import android.graphics.Color;

import colorutil.ColorConverter;

/**
 * CAM16 颜色模型。
 *
 * <p>支持从 ARGB 或 JCh 创建颜色并转换回 ARGB，另提供 transformPoint 对点进行偏移、缩放和旋转。
 */
public final class Cam16Color {
    public float hue;            // 色相 (0..360)
    /**
     * fromArgb stores the computed CAM16 chroma C = alpha * sqrt(J / 100), so J = 0 gives 0;
     * fromJch stores the caller's chroma unchanged.
     */
    public float chroma;         // 彩度
    public float colorfulness;   // 明度 J
    public float lightness;      // 1.7J / (1 + 0.007J)
    /**
     * Both factories fill aStar and bStar as the Cartesian form of the log-compressed colorfulness
     * at the hue angle.
     */
    public float aStar;          // M(cosH) = a*
    public float bStar;          // M(sinH) = b*

    public Cam16Color(float hue, float chroma, float colorfulness, float lightness,
               float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.colorfulness = colorfulness;
        this.lightness = lightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /** 从 ARGB 整数创建 Cam16Color（使用默认 ViewingConditions） */
    public static Cam16Color fromArgb(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float sr = ColorMatrices.linearize(Color.red(argb));
        float sg = ColorMatrices.linearize(Color.green(argb));
        float sb = ColorMatrices.linearize(Color.blue(argb));

        // Each of the three lines applies one row of a 3x3 matrix by hand: first linear RGB to
        // XYZ, then XYZ to cone responses.
        float x = sr * ColorMatrices.RGB_TO_XYZ[0][0] + sg * ColorMatrices.RGB_TO_XYZ[0][1] + sb * ColorMatrices.RGB_TO_XYZ[0][2];
        float y = sr * ColorMatrices.RGB_TO_XYZ[1][0] + sg * ColorMatrices.RGB_TO_XYZ[1][1] + sb * ColorMatrices.RGB_TO_XYZ[1][2];
        float z = sr * ColorMatrices.RGB_TO_XYZ[2][0] + sg * ColorMatrices.RGB_TO_XYZ[2][1] + sb * ColorMatrices.RGB_TO_XYZ[2][2];

        float rt = x * ColorMatrices.XYZ_TO_CONE[0][0] + y * ColorMatrices.XYZ_TO_CONE[0][1] + z * ColorMatrices.XYZ_TO_CONE[0][2];
        float gt = x * ColorMatrices.XYZ_TO_CONE[1][0] + y * ColorMatrices.XYZ_TO_CONE[1][1] + z * ColorMatrices.XYZ_TO_CONE[1][2];
        float bt = x * ColorMatrices.XYZ_TO_CONE[2][0] + y * ColorMatrices.XYZ_TO_CONE[2][1] + z * ColorMatrices.XYZ_TO_CONE[2][2];

        // Per-channel adaptation gains from the viewing conditions scale each cone response
        // independently; toArgb later divides by the same gains.
        float rD = vc.rgbD[0] * rt;
        float gD = vc.rgbD[1] * gt;
        float bD = vc.rgbD[2] * bt;

        // Compression uses the magnitude and the sign is restored on the next lines, so a negative
        // cone value still gives a negative response; because rAF / (rAF + 27.13) < 1, every
        // response stays inside (-400, 400).
        float rAF = (float) Math.pow(vc.fl * Math.abs(rD) / 100.0, 0.42);
        float gAF = (float) Math.pow(vc.fl * Math.abs(gD) / 100.0, 0.42);
        float bAF = (float) Math.pow(vc.fl * Math.abs(bD) / 100.0, 0.42);
        float rA = Math.signum(rD) * 400 * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400 * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400 * bAF / (bAF + 27.13f);

        // a and b are the opponent coordinates whose angle becomes the hue; u feeds the chroma
        // denominator and p2 feeds the achromatic response.
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0f;
        float b = (float) (rA + gA - bA * 2.0) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        float atan2 = (float) Math.atan2(b, a);
        float atanDegrees = atan2 * 180.0f / (float) Math.PI;
        // atan2 yields degrees in [-180, 180], so a negative angle is lifted into range, e.g. -90
        // becomes 270.
        float hue = (atanDegrees < 0) ? atanDegrees + 360.0f :
                (atanDegrees >= 360. ? atanDegrees - 360.0f :
                        atanDegrees);

        float hueRadians = hue * (float) Math.PI / 180.0f;
        float ac = p2 * vc.nbb;
        // J grows with the ratio of the achromatic response to the white's aw; when ac equals aw
        // the ratio is 1 and J is exactly 100.
        float j = 100.0f * (float) Math.pow(ac / vc.aw, vc.surround * vc.c);
        Math.sqrt(j / 100.0f);
        // Adding 360 degrees leaves the cosine below unchanged, so eHue equals the unshifted form
        // that toArgb uses.
        float huePrime = (hue < 20.14) ? hue + 360 : hue;
        float eHue = 0.25f * (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8);

        float p1 = eHue * (50000.0f / 13.0f) * vc.nc * vc.ncb;
        // t scales the opponent magnitude sqrt(a² + b²) by the eccentricity factor and divides by
        // u + 0.305.
        float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73) * (float) Math.pow(t, 0.9);
        float cVal = alpha * (float) Math.sqrt(j / 100.0);
        // This computes ln(1 + 0.0228 * M) / 0.0228, since 43.85965 ≈ 1 / 0.0228, with M = fLRoot
        // * C; it compresses large colorfulness values.
        float m = (float) Math.log(vc.fLRoot * cVal * 0.0228f + 1.0f) * 43.85965f;
        Math.sqrt(alpha * vc.c / (vc.aw + 4.0f));
        float hRad = hueRadians;
        float aStar = m * (float) Math.cos(hRad);      // a*
        float bStar = m * (float) Math.sin(hRad);      // b*

        // The lightness slot gets 1.7J / (1 + 0.007J); for J = 50 that is 85 / 1.35 ≈ 62.96.
        return new Cam16Color(hue, cVal, j, 1.7f * j / (1.0f + 0.007f * j), aStar, bStar);
    }

    /** 从 JCh 创建 Cam16Color（lightness, chroma, hue） */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        Math.sqrt(lightness / 100.0);
        // The colorfulness is taken as the input chroma times fLRoot and then log-compressed
        // exactly as in fromArgb; the hue is stored as given, without wrapping into [0, 360).
        float m = chroma * vc.fLRoot;
        float alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        Math.sqrt(alpha * vc.c / (vc.aw + 4.0f));
        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;

        float hueRadians = hue * (float) Math.PI / 180.0f;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);

        // For lightness 100 the derived value is 170 / 1.7 = 100, and the same J also goes into
        // the colorfulness slot.
        return new Cam16Color(hue, chroma, lightness, 1.7f * lightness / (1.0f + 0.007f * lightness), aStar, bStar);
    }

    /**
     * 点变换方法。
     * 按 pointsX, pointsY 对点进行偏移和缩放，再按 intensityX, intensityY 叠加旋转偏移。
     *
     * @param pointsX X 方向参数，映射到 [-1, 1]
     * @param pointsY Y 方向参数，映射到 [-1, 1]
     * @param intensityX X 方向强度
     * @param intensityY Y 方向强度
     * @param points 点坐标 [x, y]，结果写回此数组
     */
    public void transformPoint(float pointsX, float pointsY, int intensityX, int intensityY, float[] points) {
        // Both coordinates are read before either is overwritten, and points needs at least two
        // elements.
        float px = points[0];
        float py = points[1];
        // 参数从 [0, 1] 映射到 [-1, 1]
        float x = (pointsX - 0.5f) * 2.0f;
        float y = (pointsY - 0.5f) * 2.0f;

        // 缩放并平移
        float xPoint = hue * x + (px + colorfulness);
        float yPoint = chroma * y + (py + lightness);

        // 按 bStar 角度旋转，并按 aStar 缩放后叠加
        float angle = (float) Math.toRadians(bStar);
        float scaleF = (float) Math.toRadians(aStar);
        double yOffset = intensityY * y;
        xPoint = (float) (Math.sin(angle) * (-intensityX * x) - Math.cos(angle) * yOffset) * scaleF + xPoint;
        yPoint = scaleF * (float) (Math.cos(angle) * (intensityX * x) - Math.sin(angle) * yOffset) + yPoint;
        // The result is written back into the caller's array in place.
        points[0] = xPoint;
        points[1] = yPoint;
    }

    /** 转换为 ARGB 整数（使用指定的 vc） */
    public int toArgb(ViewingConditions vc) {
        // The guard keeps a zero chroma or a zero J from dividing by zero and gives t = 0, which
        // is an achromatic color.
        float t = ((chroma == 0.0) || (colorfulness == 0.0)) ? 0.0f
                : chroma / (float) Math.sqrt(colorfulness / 100.0);
        // alpha inverts the t^0.9 step of fromArgb, undoing the same (1.64 - 0.29^n)^0.73 factor.
        float alpha = (float) Math.pow(t / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        float hueRadians = hue * (float) Math.PI / 180.0f;

        float eHue = 0.25f * (float) (Math.cos(hueRadians + 2.0) + 3.8);
        // This inverts the J formula: J = 100 maps back to ac = aw.
        float ac = vc.aw * (float) Math.pow(colorfulness / 100.0, 1.0 / vc.c / vc.surround);
        float p1 = eHue * (50000.0f / 13.0f) * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;

        float hsin = (float) Math.sin(hueRadians);
        float hcos = (float) Math.cos(hueRadians);

        // gamma solves for the opponent magnitude given p1, p2 and the hue direction, so that a
        // and b below point along the stored hue.
        float gamma = 23.0f * (p2 + 0.305f) * alpha / (23.0f * p1 + 11.0f * alpha * hcos + 108.0f * alpha * hsin);
        float a = gamma * hcos;
        float b = gamma * hsin;
        // These weighted sums turn p2, a and b back into three adapted channel responses.
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

        // If |rA| reaches 400 or more, the base would be negative; clamping it to 0 keeps pow from
        // returning NaN.
        float rCBase = (float) Math.max(0, 27.13 * Math.abs(rA) / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / vc.fl) * (float) Math.pow(rCBase, 1.0 / 0.42);

        float gCBase = (float) Math.max(0, 27.13 * Math.abs(gA) / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / vc.fl) * (float) Math.pow(gCBase, 1.0 / 0.42);

        float bCBase = (float) Math.max(0, 27.13 * Math.abs(bA) / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / vc.fl) * (float) Math.pow(bCBase, 1.0 / 0.42);

        // Dividing by the adaptation gains undoes the per-channel scaling applied in fromArgb.
        float rF = rC / vc.rgbD[0];
        float gF = gC / vc.rgbD[1];
        float bF = bC / vc.rgbD[2];

        float x = rF * ColorMatrices.CONE_TO_XYZ[0][0] + gF * ColorMatrices.CONE_TO_XYZ[0][1] + bF * ColorMatrices.CONE_TO_XYZ[0][2];
        float y = rF * ColorMatrices.CONE_TO_XYZ[1][0] + gF * ColorMatrices.CONE_TO_XYZ[1][1] + bF * ColorMatrices.CONE_TO_XYZ[1][2];
        float z = rF * ColorMatrices.CONE_TO_XYZ[2][0] + gF * ColorMatrices.CONE_TO_XYZ[2][1] + bF * ColorMatrices.CONE_TO_XYZ[2][2];

        return ColorConverter.xyzToArgb(x, y, z);
    }

    /**
     * Leaves every field at 0 for callers that fill the fields themselves.
     */
    public Cam16Color() {}
}
