/*
 * Rebuilds Configuration objects from a Parcel for Android's Parcelable machinery.
 * createFromParcel first assigns a default to every field and then overwrites each one in a fixed
 * order: eleven ints into g, h, i, l, j, b, c, d, e, f and k, then two bytes into m and n.
 */
package dv.ixvevan.strong.newbieguide;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i10) {
        // A Configuration[] is returned, not Object[], so the framework can cast the array to the
        // concrete element type.
        return new Configuration[i10];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Configuration configuration = new Configuration();
        configuration.b = 0;
        configuration.c = 0;
        configuration.d = 0;
        configuration.e = 0;
        configuration.f = 0;
        configuration.g = 255;
        configuration.h = -1;
        configuration.i = -1;
        configuration.j = 0;
        configuration.k = 0;
        configuration.l = android.R.color.black;
        configuration.m = true;
        configuration.n = false;
        // The read order must match the writer's order exactly; swapping any line shifts every
        // later field.
        configuration.g = parcel.readInt();
        configuration.h = parcel.readInt();
        configuration.i = parcel.readInt();
        configuration.l = parcel.readInt();
        configuration.j = parcel.readInt();
        configuration.b = parcel.readInt();
        configuration.c = parcel.readInt();
        configuration.d = parcel.readInt();
        configuration.e = parcel.readInt();
        configuration.f = parcel.readInt();
        configuration.k = parcel.readInt();
        // Only a byte of exactly 1 reads as true; 0 or any other value gives false.
        configuration.m = parcel.readByte() == 1;
        configuration.n = parcel.readByte() == 1;
        return configuration;
    }
}
