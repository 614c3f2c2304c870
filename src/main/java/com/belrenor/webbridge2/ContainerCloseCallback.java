/*
 * Sends two bridge events to the container's WindVaneWebView. notifyReady and close each build the
 * same small JSON message, Base64-encode it and wrap it in script text taken from StringDecoder.
 * The script is loaded only if the view exists and is not destroyed. The message's single field,
 * with value 2, is set only when SdkCore has an app context.
 */
package com.belrenor.webbridge2;

import android.text.TextUtils;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.callback.BridgeEventListener;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

public final class ContainerCloseCallback implements BridgeEventListener {
    /**
     * Source of the web view; it is read again on each call, so a view replaced later is picked
     * up.
     */
    public final AnythinkBTContainer container;

    public ContainerCloseCallback(AnythinkBTContainer anythinkBTContainer) {
        this.container = anythinkBTContainer;
    }

    @Override
    public final void notifyReady() {
        // If building the JSON throws, json stays empty, and Base64 of zero bytes is empty, so the
        // script without a payload is chosen below.
        String json = "";
        try {
            JSONObject message = new JSONObject();
            if (SdkCore.getInstance().appContext != null) {
                // Without an app context the message is {}, which still encodes to non-empty text,
                // so the payload script is used.
                message.put(StringDecoder.decode(2512), 2);
            }
            json = message.toString();
        } catch (Throwable th) {
            th.getMessage();
        }
        String encoded = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        WindVaneWebView windVaneWebView = this.container.webView;
        String script;
        if (TextUtils.isEmpty(encoded)) {
            script = StringDecoder.decode(6414);
        } else {
            // StringHelper.convert joins the opening part, the escaped payload and the closing
            // part into one script.
            script = StringHelper.convert(StringDecoder.decode(6415), UrlUtils.escapeJs(encoded), StringDecoder.decode(6401));
        }
        if (windVaneWebView != null) {
            // A destroyed view is skipped, and load exceptions are printed and swallowed so this
            // callback never throws.
            if (!windVaneWebView.isDestroyed()) {
                try {
                    windVaneWebView.loadUrl(script);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the same message as notifyReady() but wraps it in different script parts.
     */
    @Override
    public final void close() {
        String json = "";
        try {
            JSONObject message = new JSONObject();
            if (SdkCore.getInstance().appContext != null) {
                message.put(StringDecoder.decode(2512), 2);
            }
            json = message.toString();
        } catch (Throwable th) {
            th.getMessage();
        }
        String encoded = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        WindVaneWebView windVaneWebView = this.container.webView;
        // As in notifyReady, an empty encoding, which occurs only when json is empty, selects the
        // three-part script without a payload.
        boolean isEmpty = TextUtils.isEmpty(encoded);
        String prefix = StringDecoder.decode(6416);
        String middle = StringDecoder.decode(6417);
        String script;
        if (isEmpty) {
            script = StringHelper.convert(prefix, middle, StringDecoder.decode(6418));
        } else {
            // The payload case uses five parts: the shared prefix and middle, a joining part, the
            // escaped payload and the closing part.
            script = ExtendedStringHelper.convert(prefix, middle, StringDecoder.decode(6419), UrlUtils.escapeJs(encoded), StringDecoder.decode(6401));
        }
        if (windVaneWebView != null) {
            if (!windVaneWebView.isDestroyed()) {
                try {
                    windVaneWebView.loadUrl(script);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
    }
}
