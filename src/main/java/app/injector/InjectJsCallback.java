/*
 * ValueCallback that casts the received value to String and passes it onward, tagged "dlpTAG".
 */
package app.injector;

import android.webkit.ValueCallback;

public final class InjectJsCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        com.bumptech.glide.f_2.k("injectJs finished, result = " + ((String) obj), "dlpTAG");
    }
}
