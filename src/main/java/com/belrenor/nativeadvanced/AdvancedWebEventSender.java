/*
 * On ready and on close, has the controller send its webview event first, then pushes a
 * Base64-encoded JSON payload into the view's advanced webview through loadUrl. Both methods build
 * the same payload and differ only in the decoded fragments placed around it. Nothing is loaded
 * when the webview is absent or already destroyed, and load errors are only printed.
 */
package com.belrenor.nativeadvanced;

import android.text.TextUtils;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedWebview;
import com.belrenor.callback.BridgeEventListener;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

/**
 * Bridge listener that pushes show and close events into the advanced native webview.
 */
public final class AdvancedWebEventSender implements BridgeEventListener {

    public final NativeAdvancedController controller;
    public final ATNativeAdvancedView webView;

    public AdvancedWebEventSender(NativeAdvancedController controller, ATNativeAdvancedView webView) {
        this.controller = controller;
        this.webView = webView;
    }

    @Override
    public final void notifyReady() {
        controller.notifyWebViewVisible();

        String json;
        try {
            // The object gets one integer entry of 2 when the SDK core holds an application
            // context; otherwise it stays empty and serialises as {}.
            JSONObject object = new JSONObject();
            if (SdkCore.getInstance().appContext != null) {
                object.put(StringDecoder.decode(2512), 2);
            }
            json = object.toString();
        } catch (Throwable e) {
            controller.getClass();
            e.getMessage();
            // On a JSON failure the payload becomes the empty string. That is the only way the
            // encoded text below can be empty, since even {} encodes to e30=.
            json = "";
        }
        String encoded = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        ATNativeAdvancedWebview advancedNativeWebview = this.webView.getAdvancedNativeWebview();
        String url;
        // With no payload a fixed decoded URL is used; otherwise the encoded text goes through
        // UrlUtils.escapeJs and is placed between two decoded fragments.
        if (TextUtils.isEmpty(encoded)) {
            url = StringDecoder.decode(6414);
        } else {
            url = UrlUtils.escapeJs(encoded);
            url = StringHelper.convert(StringDecoder.decode(6415), url, StringDecoder.decode(6401));
        }
        if (advancedNativeWebview != null && !advancedNativeWebview.isDestroyed()) {
            try {
                advancedNativeWebview.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void close() {
            controller.notifyWebViewVisible();

            String json;
            try {
                JSONObject object = new JSONObject();
                if (SdkCore.getInstance().appContext != null) {
                    object.put(StringDecoder.decode(2512), 2);
                }
                json = object.toString();
            } catch (Throwable e) {
                controller.getClass();
                e.getMessage();
                json = "";
            }
            String encoded = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
            ATNativeAdvancedWebview advancedNativeWebview = this.webView.getAdvancedNativeWebview();
            String url;
            // Same fallback as notifyReady: an empty payload yields a URL from three decoded
            // fragments, and a non-empty one is escaped and combined with five fragments through
            // ExtendedStringHelper.
            if (TextUtils.isEmpty(encoded)) {
                url = StringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(6417), StringDecoder.decode(6418));
            } else {
                url = UrlUtils.escapeJs(encoded);
                url = ExtendedStringHelper.convert(StringDecoder.decode(6416), StringDecoder.decode(6417), StringDecoder.decode(6419), url, StringDecoder.decode(6401));
            }
            if (advancedNativeWebview != null && !advancedNativeWebview.isDestroyed()) {
                try {
                    advancedNativeWebview.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
}
