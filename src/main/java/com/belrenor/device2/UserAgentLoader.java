/*
 * A Runnable that creates a WebView, applies hardenWebView, and reads its default user agent into
 * DeviceUtils2.userAgent. It then destroys the WebView and saves the string through PrefsStore.
 * Any failure is ignored, leaving the previous values in place.
 */
package com.belrenor.device2;

import android.content.Context;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.loader.AgentInfo;

public final class UserAgentLoader implements Runnable {
    public final Context context;

    public UserAgentLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            WebView webView = new WebView(context);
            WebViewHelper.hardenWebView(webView);
            DeviceUtils2.userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
            PrefsStore.save(context, StringDecoder.decode(16943), AgentInfo.agent, DeviceUtils2.userAgent);

        } catch (Throwable ignored) {
        }
    }
}
