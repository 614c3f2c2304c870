/*
 * Holds three static helpers that build a string for a BridgeContext's WindVaneWebView and load
 * it. They differ only in their fixed pieces and in whether the context's templateArg or a
 * caller-given target fills the second slot. Each escapes a non-empty argument with
 * UrlUtils.escapeJs, and a null or empty argument uses a shorter form with no argument. Calls are
 * ignored unless obj is a BridgeContext, nothing is loaded into a null or destroyed web view, and
 * load exceptions are printed rather than thrown.
 */
package com.belrenor.jsbridge2;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.ScriptInjector2;
import com.belrenor.web2.UrlUtils;

public abstract class TemplateInvoker extends ScriptInjector2 {
    /**
     * An empty argument produces prefix + templateArg + a closing piece with no argument.
     * Otherwise the escaped argument is inserted as a further argument.
     */
    public static void evaluateTemplate(Object obj, String argument) {
        if (obj instanceof BridgeContext) {
            BridgeContext bridgeContext = (BridgeContext) obj;
            String decode;
            if (TextUtils.isEmpty(argument)) {
                // templateArg is group 2 of the URL match in UrlDispatcher.dispatchUrl when the
                // call came through the pattern path.
                decode = StringHelper.convert(StringDecoder.decode(87150), bridgeContext.templateArg, StringDecoder.decode(50848));
            } else {
                decode = UrlUtils.escapeJs(argument);
                decode = ExtendedStringHelper.convert(StringDecoder.decode(87150), bridgeContext.templateArg, StringDecoder.decode(50849), decode, StringDecoder.decode(6401));
            }
            WindVaneWebView windVaneWebView = bridgeContext.webView;
            // Loading is skipped for a null or destroyed web view; any exception from loadUrl is
            // printed and swallowed.
            if (!(windVaneWebView == null || windVaneWebView.isDestroyed())) {
                try {
                    bridgeContext.webView.loadUrl(decode);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * Same shape as evaluateTemplate, but the target is the given target instead of templateArg,
     * and the pieces are the ones FeedBackBridge.close uses.
     */
    public static void evaluateTemplateWithArg(Object obj, String target, String argument) {
        if (obj instanceof BridgeContext) {
            BridgeContext bridgeContext = (BridgeContext) obj;
            String decode;
            if (TextUtils.isEmpty(argument)) {
                decode = StringHelper.convert(StringDecoder.decode(6416), target, StringDecoder.decode(6418));
            } else {
                decode = UrlUtils.escapeJs(argument);
                decode = ExtendedStringHelper.convert(StringDecoder.decode(6416), target, StringDecoder.decode(6419), decode, StringDecoder.decode(6401));
            }
            WindVaneWebView windVaneWebView = bridgeContext.webView;
            if (!(windVaneWebView == null || windVaneWebView.isDestroyed())) {
                try {
                    bridgeContext.webView.loadUrl(decode);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like evaluateTemplate except that the leading piece is decode(87151) instead of
     * decode(87150). The templateArg slot and the closing pieces are the same.
     */
    public static void evaluateAlternate(Object obj, String str) {
        if (obj instanceof BridgeContext) {
            BridgeContext bridgeContext = (BridgeContext) obj;
            String decode;
            if (TextUtils.isEmpty(str)) {
                decode = StringHelper.convert(StringDecoder.decode(87151), bridgeContext.templateArg, StringDecoder.decode(50848));
            } else {
                decode = UrlUtils.escapeJs(str);
                decode = ExtendedStringHelper.convert(StringDecoder.decode(87151), bridgeContext.templateArg, StringDecoder.decode(50849), decode, StringDecoder.decode(6401));
            }
            WindVaneWebView windVaneWebView = bridgeContext.webView;
            if (!(windVaneWebView == null || windVaneWebView.isDestroyed())) {
                try {
                    bridgeContext.webView.loadUrl(decode);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }
}
