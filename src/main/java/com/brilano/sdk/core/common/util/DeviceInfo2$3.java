/*
 * Fetches the WebView user agent and saves it, with the OS release, in PreferenceStore so
 * getUserAgentCached can return it in later sessions.
 */
package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.StringDecoder;

final class DeviceInfo2$3 implements Runnable {
    final Context context;

    public DeviceInfo2$3(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // A WebView needs a thread with a Looper, normally the main one, so this runnable has to
        // be posted there.
        final WebView webView = new WebView(this.context);
        CommonUtil2.secureWebView(webView);
        DeviceInfo2.setUserAgent(webView.getSettings().getUserAgentString());
        webView.destroy();
        DeviceInfo2.getUserAgent();
        DeviceInfo2.clearValues();
        final Context context = this.context;
        final String decode = StringDecoder.decode(77588);
        final String userAgent = DeviceInfo2.getUserAgent();
        final String decode2 = StringDecoder.decode(16461);
        // Uses the same group and keys as DeviceInfo2.getUserAgentSafe, so either path fills the
        // same stored value.
        PreferenceStore.putString(context, decode2, decode, userAgent);
        PreferenceStore.putString(this.context, decode2, StringDecoder.decode(65573), Build.VERSION.RELEASE);
    }
}
