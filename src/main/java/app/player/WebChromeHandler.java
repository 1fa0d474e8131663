/*
 * Connects a WebView's progress and geolocation events to a WebActivity. Loading progress drives
 * the activity's progress bar, and each geolocation request asks the user through an alert dialog
 * before answering the WebView's callback.
 */
package app.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import dv.ixvevan.strong.extra.view.activity.WebActivity;

import app.support.ResourceUtils;

public final class WebChromeHandler extends WebChromeClient {
    public final WebActivity activity;

    public WebChromeHandler(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        String tag = WebActivity.TAG;
        ResourceUtils.xorStrings("", "");
        WebActivity activity = this.activity;
        ((ProgressBar) activity.binding.progressBar).setProgress(newProgress);
        // At exactly 100 the bar is set to GONE, so it stops taking layout space; this class does
        // not show it again.
        if (newProgress == 100) {
            ((ProgressBar) activity.binding.progressBar).setVisibility(View.GONE);
        }
    }

    @Override  // WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // These final copies are what the three anonymous listeners below capture.
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback permissionCallback = callback;
        new AlertDialog.Builder(this.activity)
                .setMessage(requestOrigin + " wants to use your location")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants access for this request only; the third argument, false, tells
                        // WebView not to remember the decision.
                        permissionCallback.invoke(requestOrigin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Backing out of the dialog denies access just as the cancel button does,
                        // so a cancelled prompt still gets an answer.
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
