// Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): a native ad with plain stand-in assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static abstract class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();
    public abstract String getBody();
    public abstract Image getIcon();
    public abstract List<Image> getImages();
    public abstract String getCallToAction();
    public abstract String getAdvertiser();
    public abstract Double getStarRating();
    public abstract String getStore();
    public abstract String getPrice();
    public abstract void destroy();

    /** The ad every stand-in load delivers. */
    public static NativeAd standIn() {
        // Each call gives a new ad with the same fixed text, a plain grey icon, no images and null
        // advertiser, rating, store and price, where the SDK fills these from the ad it was
        // served.
        return new NativeAd() {
            public String getHeadline() { return "Ad"; }
            public String getBody() { return "Stand-in ad"; }
            public Image getIcon() {
                return new Image() {
                    public Drawable getDrawable() { return new ColorDrawable(0xFF9E9E9E); }
                };
            }
            public List<Image> getImages() { return Collections.emptyList(); }
            public String getCallToAction() { return "Open"; }
            public String getAdvertiser() { return null; }
            public Double getStarRating() { return null; }
            public String getStore() { return null; }
            public String getPrice() { return null; }
            public void destroy() {}
        };
    }
}
