// Stand-in for an internal class of Google Mobile Ads (not served by Maven Central): the ad pager
// adapter that a page-change callback tells whether its ad page is scrolling; the stand-in keeps
// the flag and shows no ads.
package com.google.android.gms.internal.ads;

public class x00 {
    public boolean scrolling;

    public void b(boolean scrolling) {
        this.scrolling = scrolling;
    }
}
