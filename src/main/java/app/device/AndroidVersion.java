/*
 * Reads Android's Build.VERSION.SDK_INT once, through reflection, when the class is first loaded.
 * The result is exposed as a nullable Integer, so the code also loads off-device, where the lookup
 * fails.
 */
package app.device;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class AndroidVersion {

    @NotNull
    public static final AndroidVersion instance =
            new AndroidVersion();

    public static final Integer sdkVersion =
            getSdkInt();

    /**
     * Returns null when the class or field is missing, when the value is not an Integer, or when
     * it is zero or negative. Any Throwable is swallowed and turned into null.
     */
    private static Integer getSdkInt() {
        try {
            Class<?> versionClass =
                    Class.forName("android.os.Build$VERSION");

            Field sdkField =
                    versionClass.getField("SDK_INT");

            Object value = sdkField.get(null);

            if (value instanceof Integer) {
                int sdkInt = (Integer) value;

                if (sdkInt > 0) {
                    return sdkInt;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
