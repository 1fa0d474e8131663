package com.kongzue.dialogx.util.views;

import android.app.Activity;
import app.files.AdLoadState;
import app.files.NativeAdHolder;
import com.google.android.gms.ads.nativead.NativeAd;
import utils.ProxyUtils;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import remote.ApiRepository;

/**
 * App lambda holder that the obfuscator placed in DialogX's package (not a DialogX class), by kind:
 * 5 a native ad loaded for a NativeAdHolder (first; second is the ad unit id): the holder keeps it and is LOADED;
 * 13 the I2P router told its state, so the proxy settings of the browser are applied again;
 * 14 the hosts list of an ApiRepository (first) fetched with an OkHttpClient (second).
 */
public final class a_2 implements Runnable, NativeAd.OnNativeAdLoadedListener, SingleOnSubscribe<Object> {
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

    @Override
    public void subscribe(SingleEmitter<Object> emitter) throws Exception {
        if (kind == 14) {
            ApiRepository repository = (ApiRepository) first;
            OkHttpClient client = (OkHttpClient) second;
            try (Response response = client.newCall(new Request.Builder().url(repository.url).build()).execute()) {
                emitter.onSuccess(repository.parse(response.body() != null ? response.body().string() : ""));
            }
        }
    }
}
