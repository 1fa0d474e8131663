package dv.ixvevan.strong.newbieguide;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The newbie guide's settings (a copy of the GuideView library's Configuration): the target view, the
 * mask's alpha, the filled view and target ids, corner, paddings, shape style, mask colour and the
 * dismiss/overlay flags. Parceled in the order ConfigurationCreator reads it.
 */
public class Configuration implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ConfigurationCreator();

    /** The view the guide points at. */
    public View a = null;
    /** Padding on all sides, then left, top, right, bottom. */
    public int b = 0;
    public int c = 0;
    public int d = 0;
    public int e = 0;
    public int f = 0;
    /** The mask's alpha. */
    public int g = 255;
    /** The id of the view the highlight fills, or -1. */
    public int h = -1;
    /** The id of the target view, or -1. */
    public int i = -1;
    /** The highlight's corner radius. */
    public int j = 0;
    /** The highlight's shape style. */
    public int k = 0;
    /** The mask's colour resource. */
    public int l = android.R.color.black;
    /** Dismiss on a touch outside. */
    public boolean m = true;
    /** Let touches reach the target. */
    public boolean n = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(g);
        dest.writeInt(h);
        dest.writeInt(i);
        dest.writeInt(l);
        dest.writeInt(j);
        dest.writeInt(b);
        dest.writeInt(c);
        dest.writeInt(d);
        dest.writeInt(e);
        dest.writeInt(f);
        dest.writeInt(k);
        dest.writeByte((byte) (m ? 1 : 0));
        dest.writeByte((byte) (n ? 1 : 0));
    }
}
