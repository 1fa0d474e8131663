/*
 * Holds one shared, eagerly created instance of this com.bumptech.glide.d_2 subclass.
 */
package app.config2;

public final class GlideInit extends com.bumptech.glide.d_2 {
    public static final GlideInit instance = new GlideInit();
}
