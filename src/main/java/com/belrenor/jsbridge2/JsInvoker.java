/*
 * Sends a string argument into the page of a BridgeContext's BaseWebView by loading a string built
 * from fixed pieces. An empty argument loads the fixed decode(87148) instead. Otherwise the
 * argument is escaped with UrlUtils.escapeJs and wrapped between decode(87149) and decode(6401).
 * Objects that are not a BridgeContext, and a null web view, are ignored, and load errors are
 * printed.
 */
package com.belrenor.jsbridge2;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.UrlUtils;

public abstract class JsInvoker {
    public static void executeScript(Object obj, String str) {
        if (obj instanceof BridgeContext) {
            BridgeContext bridgeContext = (BridgeContext) obj;
            String decode;
            if (TextUtils.isEmpty(str)) {
                decode = StringDecoder.decode(87148);
            } else {
                decode = UrlUtils.escapeJs(str);
                decode = StringHelper.convert(StringDecoder.decode(87149), decode, StringDecoder.decode(6401));
            }
            BaseWebView baseWebView = bridgeContext.webView;
            if (baseWebView != null) {
                try {
                    baseWebView.loadUrl(decode);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }
}
