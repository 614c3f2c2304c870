/*
 * Responds to a broadcast by sending a fixed JSON message into a WebView. The message is
 * Base64-encoded and wrapped between decoded prefix and suffix strings, and the result is passed
 * to loadUrl. The connectivity broadcast itself is not inspected.
 */
package com.belrenor.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

public final class ConnectivityWebReceiver extends BroadcastReceiver {

    public WebView webView;

    public ConnectivityWebReceiver(WebView wv) {
        webView = wv;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // The manager is only null-checked; both branches call pingWebView the same way, and
            // any exception is swallowed.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(497));
            if (cm == null) {
                pingWebView(webView);
                return;
            }
            pingWebView(webView);
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    /**
     * Builds a one-key JSON object whose value is 0 and encodes it as Base64 without line breaks.
     * It escapes the encoded text for JavaScript and places it between the decoded prefix and
     * suffix, falling back to a fixed decoded URL when the encoded text is empty. Does nothing for
     * a null WebView.
     */
    public static void pingWebView(WebView webView) {
        final String prefix = StringDecoder.decode(16885);
        if (webView != null) {
            try {
                JSONObject data = new JSONObject();
                data.put(StringDecoder.decode(15365), 0);
                byte[] bytes = data.toString().getBytes();
                String encodedData = Base64.encodeToString(bytes, Base64.NO_WRAP);
                String url;
                if (TextUtils.isEmpty(encodedData)) {
                    url = StringDecoder.decode(16886);
                } else {
                    encodedData = UrlUtils.escapeJs(encodedData);
                    url = new StringBuilder(prefix).append(encodedData).append(StringDecoder.decode(6401)).toString();
                }

                // A destroyed BaseWebView is skipped so that loadUrl is not called on it.
                if (webView instanceof BaseWebView && ((BaseWebView) webView).isDestroyed()) {
                    return;
                }
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable t1) {
                    t1.printStackTrace();
                }
            } catch (Throwable t) {
                t.getMessage();
            }
        }
    }
}
