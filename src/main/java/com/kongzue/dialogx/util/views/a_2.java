package com.kongzue.dialogx.util.views;

import android.app.Activity;
import app.files.AdLoadState;
import app.files.NativeAdHolder;
import com.google.android.gms.ads.nativead.NativeAd;
import utils.ProxyUtils;

/**
 * App lambda holder that the obfuscator placed in DialogX's package (not a DialogX class), by kind:
 * 5 a native ad loaded for a NativeAdHolder (first; second is the ad unit id): the holder keeps it and is LOADED;
 * 13 the I2P router told its state, so the proxy settings of the browser are applied again.
 */
public final class a_2 implements Runnable, NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((ProxyUtils) first).updateProxySettings((Activity) second);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (kind == 5) {
            NativeAdHolder holder = (NativeAdHolder) first;
            holder.setNativeAd(nativeAd);
            holder.setState(AdLoadState.LOADED);
        }
    }
}
