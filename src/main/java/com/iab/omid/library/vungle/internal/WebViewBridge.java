/*
 * Builds JavaScript call strings from a function name and arguments and runs them in a WebView on
 * that view's handler thread. Each notify method picks a decoded function name and hands its
 * arguments to invokeScript. invokeScript wraps them in a decoded prefix, count string and suffix,
 * formats them through appendArgs and passes the text to executeScript. evaluateScript tries
 * evaluateJavascript first and, on IllegalStateException, loads the script as a URL.
 */
package com.iab.omid.library.vungle.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.vungle.adsession.ErrorType;
import com.iab.omid.library.vungle.utils.Logger2;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class WebViewBridge {

    /**
     * Eagerly created; the class has no other fields, so the shared instance carries no state
     * between calls.
     */
    private static WebViewBridge instance = new WebViewBridge();

    private WebViewBridge() {
    }

    public static final WebViewBridge getInstance() {
        return instance;
    }

    public void notifyVoid(WebView webView, String event) {
        invokeScript(webView, StringDecoder.decode(11277), event);
    }

    /**
     * The script receives value before event, the reverse of the Java parameters. notifyVoidJson,
     * notifyPairReversed, notifyFloat and notifyJson likewise put the payload first.
     */
    public void notifyVoidPair(WebView webView, String event, String value) {
        invokeScript(webView, StringDecoder.decode(11278), value, event);
    }

    public void notifyVoidJson(WebView webView, String event, JSONObject poJson) {
        invokeScript(webView, StringDecoder.decode(11279), poJson, event);
    }

    public void notifyPairReversed(WebView webView, String event, String value) {
        invokeScript(webView, StringDecoder.decode(11280), value, event);
    }

    public void notifyStringPair(WebView webView, String event, String id) {
        invokeScript(webView, StringDecoder.decode(11270), id);
    }

    public void notifyString(WebView webView, String event) {
        invokeScript(webView, StringDecoder.decode(11268), event);
    }

    public void notifyFloat(WebView webView, String event, float value) {
        invokeScript(webView, StringDecoder.decode(11269), value, event);
    }

    /**
     * Arguments reach the script as the ErrorType's toString, then message, then the errorType
     * string last.
     */
    public void notifyError(WebView webView, String errorType, ErrorType errorClientType, String message) {
        invokeScript(webView, StringDecoder.decode(210), errorClientType.toString(), message, errorType);
    }

    /**
     * Order in the script is eventId, payload, itemId.
     */
    public void notifyStringJson(WebView webView, String itemId, String eventId, JSONObject payload) {
        invokeScript(webView, StringDecoder.decode(11271), eventId, payload, itemId);
    }

    public void notifyJson(WebView webView, String event, JSONObject parameters) {
        invokeScript(webView, StringDecoder.decode(659), parameters, event);
    }

    public void notifyJsonOnly(WebView webView, JSONObject parameters) {
        invokeScript(webView, StringDecoder.decode(11276), parameters);
    }

    /**
     * Here event goes first, followed by the three JSON objects in parameter order.
     */
    public void notifyJsonTriple(WebView webView, String event, JSONObject meta, JSONObject firstJson, JSONObject secondJson) {
        invokeScript(webView, StringDecoder.decode(11272), event, meta, firstJson, secondJson);
    }

    public void executeScript(WebView webView, StringBuilder script) {
        // Copied to a String before any post, so later edits to the builder cannot change the
        // queued script.
        final String scriptString = script.toString();
        // When getHandler returns null, the main looper is used instead.
        Handler handler = webView.getHandler();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Runs inline when already on the handler's looper and posts otherwise, so evaluateScript
        // always runs on that looper's thread.
        if (Looper.myLooper() == handler.getLooper()) {
            evaluateScript(webView, scriptString);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateScript(webView, scriptString);
                }
            });
        }
    }

    /**
     * With null or empty params nothing is appended and nothing is trimmed, so the call gets no
     * arguments. For ("a", 3), the output is the quoted a, the separator, then 3.
     */
    public void appendArgs(StringBuilder builder, Object[] params) {
        if (params != null && params.length > 0) {
            for (Object arg : params) {
                String stringArg = null;
                if (arg == null) {
                    stringArg = StringDecoder.decode(2143);
                    builder.append(stringArg);
                } else if (arg instanceof String) {
                    stringArg = arg.toString();
                    // Strings that begin with the decoded marker are written unquoted, so they
                    // appear in the script as code instead of string literals.
                    if (!stringArg.startsWith(StringDecoder.decode(1139))) {
                        builder.append('\"');
                        builder.append(stringArg);
                        builder.append('\"');
                    } else {
                        builder.append(stringArg);
                    }
                } else {
                    // Other objects are appended through their toString, so a JSONObject appears
                    // as its JSON text and a float in decimal form.
                    builder.append(arg);
                }
                // Every argument, including the last, is followed by the separator. The trim after
                // the loop removes exactly one character, so this relies on the separator being
                // one character long.
                builder.append(StringDecoder.decode(587));
            }

            // Drop the trailing separator
            builder.setLength(builder.length() - 1);
        }
    }

    /**
     * Returns false for a null view, a null or empty script, or any exception other than the
     * IllegalStateException handled by the fallback. A failure inside loadUrl is caught by the
     * outer block.
     */
    public boolean evaluateScript(WebView webView, String script) {
        boolean success = true;
        String omidPrefix = StringDecoder.decode(11281);

        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                try {
                    webView.evaluateJavascript(script, null);
                } catch (IllegalStateException e) {
                    // Fallback: the script is loaded as a URL behind the decoded prefix.
                    webView.loadUrl(new StringBuilder(omidPrefix).append(script).toString());
                }
            } catch (Exception ex) {
                Logger2.logWarning(new StringBuilder(StringDecoder.decode(11282)).append(ex.getMessage()).toString());
                success = false;
            }
        } else {
            success = false;
        }

        return success;
    }

    /**
     * Nothing runs when the name is null or the data is null or empty; an empty name is allowed.
     * The name is substituted first, so any second-placeholder text inside scriptName is also
     * replaced by scriptData.
     */
    public void injectScript(WebView webView, String scriptName, String scriptData) {
        if (scriptName != null && !TextUtils.isEmpty(scriptData)) {
            String script = StringDecoder.decode(11283).replace(StringDecoder.decode(11284), scriptName);
            script = script.replace(StringDecoder.decode(11285), scriptData);

            evaluateScript(webView, script);
        }
    }

    /**
     * Layout is prefix, name, count string, arguments, suffix, in a 128-character buffer that
     * grows as needed. With a null view nothing runs and only an info line with the name is
     * logged, which Logger2 emits in debug builds.
     */
    public void invokeScript(WebView webView, String scriptName, Object... parameters) {
        if (webView != null) {
            String prefix = StringDecoder.decode(11273);
            String countString = StringDecoder.decode(585);
            String suffix = StringDecoder.decode(11274);

            StringBuilder builder = new StringBuilder(128);
            builder.append(prefix);
            builder.append(scriptName);
            builder.append(countString);
            appendArgs(builder, parameters);
            builder.append(suffix);

            executeScript(webView, builder);
        } else {
            String prefix = StringDecoder.decode(11275);
            Logger2.logInfo(new StringBuilder(prefix).append(scriptName).toString());
        }
    }
}
