/*
 * WebChromeClient for the landing-page player that routes location prompts to WebViewHelper and
 * answers file-chooser requests with a system chooser. onShowFileChooser keeps the WebView's
 * callback on the view. It launches the chooser for result with request code 512 only when the
 * view's context is an Activity.
 */
package com.belrenor.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.StringDecoder;
import com.safedk.android.utils.Logger;
import com.belrenor.sdk.basead.ui.animplayerview.WebLandpagePlayerView;
import com.belrenor.splash3.WebViewHelper;

/**
 * 着陆页 WebChromeClient
 */
public final class WebLandpageChromeClient extends WebChromeClient {
    public final WebLandpagePlayerView landpageView;

    public WebLandpageChromeClient(WebLandpagePlayerView landpageView) {
        this.landpageView = landpageView;
    }

    /**
     * Logs the call, then starts the activity unless the intent is null.
     */
    public static void startActivityForResultLogged(Activity activity, Intent intent, int requestCode) {
        Logger.d(StringDecoder.decode(1224));
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The helper prompt is shown before the default WebChromeClient handling runs.
        WebViewHelper.showLocationPrompt(landpageView.getContext(), origin, callback);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            // The callback is stored before the intent is built, so it is already on the view when
            // the chooser activity is launched.
            landpageView.fileChooserCallback = filePathCallback;
            Intent i = new Intent(StringDecoder.decode(24063));
            // Three decoded MIME types go into an extra as a String array, while setType sets a
            // single decoded type on the intent.
            String[] mimeTypes = {
                    StringDecoder.decode(8223), StringDecoder.decode(24064), StringDecoder.decode(24065)
            };
            i.putExtra(StringDecoder.decode(24066), mimeTypes);
            i.addCategory(StringDecoder.decode(24067));
            i.setType(StringDecoder.decode(24068));
            // Without an activity context no chooser is shown, so the stored callback is cleared
            // and false is returned.
            if (landpageView.getContext() instanceof Activity) {
                // The chooser wraps the intent with a decoded title and is started through the
                // logging helper.
                startActivityForResultLogged((Activity) landpageView.getContext(), Intent.createChooser(i, StringDecoder.decode(24069)), 512);
            } else {
                landpageView.fileChooserCallback = null;
                return false;
            }
            // Returning true tells WebView that filePathCallback will be invoked by the app rather
            // than handled by default.
            return true;
        } catch (Throwable ignored) {
            // Ignore
        }
        // Returns false when building or starting the intent throws.
        return false;
    }
}
