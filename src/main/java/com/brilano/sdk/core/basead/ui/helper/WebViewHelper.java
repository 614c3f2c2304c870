package com.brilano.sdk.core.basead.ui.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilano.sdk.core.basead.adxsupport.LandingUrlResolver;
import com.brilano.sdk.core.basead.ui.web.WebLandPageListener;
import com.brilano.sdk.core.common.config2.AdStatus;

/**
 * Sets a landing page's WebView up for WebLandPageActivity: scripts and storage on, and each page
 * event handed to the page's listener (a started page, a finished page, a failed load); an address
 * the WebView cannot show goes through LandingUrlResolver while the user is on the page. Written
 * from the page's calls.
 */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebView webView, Context context, final WebLandPageListener listener) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        final Context appContext = context.getApplicationContext();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AdStatus status = LandingUrlResolver.parse(url);
                if (status.code == 8) {
                    listener.onUrlChanged(url);
                    return false;
                }
                if (listener.isInteractive()) {
                    listener.onLoadResult(LandingUrlResolver.resolve(appContext, url, listener.getOffer()));
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onLoadSuccess(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageLoaded(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    listener.onLoadFailed(request.getUrl().toString());
                }
            }
        });
    }

    /** A page may read the location while the app holds the location permission and the user allows it. */
    public static void handleGeolocationPrompt(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        boolean granted = activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            callback.invoke(origin, false, false);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(origin + " wants to use your location.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
