/*
 * Builds JavaScript function-call strings and runs them in a WebView. Each send method picks a
 * function name and positional arguments and hands them to invokeScript, which wraps them in fixed
 * prefix, separator and suffix text through appendArguments. runScript then moves the work onto
 * the WebView's handler thread when needed. evaluateScript runs the code and falls back to loadUrl
 * if evaluateJavascript throws.
 */
package com.iab.omid.library.applovin.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.applovin.adsession.ErrorType;
import com.iab.omid.library.applovin.utils.OmidLogger;

import org.json.JSONObject;

public class WebViewJsExecutor {

    private static WebViewJsExecutor instance = new WebViewJsExecutor();

    private WebViewJsExecutor() { }

    public static final WebViewJsExecutor getInstance() {
        return instance;
    }

    public void sendEvent(WebView webview, String event) {
        invokeScript(webview, StringDecoder.decode(11268), event);
    }

    public void sendFloatEvent(WebView webview, String event, float floatEvent) {
        // The float goes before the event name; arguments are positional, so changing their order
        // changes what the called function receives.
        invokeScript(webview, StringDecoder.decode(11269), floatEvent, event);
    }

    public void sendErrorEvent(WebView webview, String event, ErrorType error, String data) {
        invokeScript(webview, StringDecoder.decode(210), error.toString(), data,
            event);
    }

    public void sendStringEvent(WebView webview, String event, String stringEvent) {
        invokeScript(webview, StringDecoder.decode(11270), stringEvent);
    }

    public void sendStringJsonEvent(WebView webview, String event, String stringEvent, JSONObject jsonEvent) {
        invokeScript(webview, StringDecoder.decode(11271), stringEvent, jsonEvent,
                event);
    }

    public void sendJsonEvent(WebView webview, String event, JSONObject jsonEvent) {
        invokeScript(webview, StringDecoder.decode(659), jsonEvent, event);
    }

    public void sendMultiJsonEvent(WebView webview, String event, JSONObject jsonEvent,
            JSONObject jsonEvent2, JSONObject jsonEvent3) {
        invokeScript(webview, StringDecoder.decode(11272), event, jsonEvent,
            jsonEvent2, jsonEvent3);
    }

    /**
     * With a null WebView nothing runs and only the function name is logged at info level. The
     * capacity of 128 is only a starting size.
     */
    public void invokeScript(WebView webview, String functionName, Object... args) {
        if (webview != null) {
            StringBuilder jsScript = new StringBuilder(128);

            jsScript.append(StringDecoder.decode(11273));
            jsScript.append(functionName);
            jsScript.append(StringDecoder.decode(585));
            appendArguments(jsScript, args);
            jsScript.append(StringDecoder.decode(11274));

            runScript(webview, jsScript);
        } else {
            OmidLogger.logInfo(new StringBuilder(StringDecoder.decode(11275)).append(functionName).toString());
        }
    }

    public void runScript(WebView webview, StringBuilder jsScript) {
        final String script = jsScript.toString();
        // getHandler returns null while the view is not attached to a window, and in that case the
        // script is evaluated directly on the calling thread.
        Handler handler = webview.getHandler();

        // Evaluate on the WebView's own thread when called from another looper
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateScript(webview, script);
                }
            });
        } else {
            evaluateScript(webview, script);
        }
    }

    public void sendJsonObjectEvent(WebView webview, JSONObject json) {
        invokeScript(webview, StringDecoder.decode(11276), json);
    }

    /**
     * Arguments are rendered in order, each followed by the separator. A null becomes a fixed
     * literal, a String that starts with a marker prefix is inserted verbatim, and any other
     * String is wrapped in double quotes with its contents unchanged. Other objects use toString,
     * so a JSONObject appears as its JSON text and 0.5f appears as 0.5. Null or empty args append
     * nothing and skip the trim.
     */
    public void appendArguments(StringBuilder jsScript, Object[] args) {
        if (args != null && args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    jsScript.append(StringDecoder.decode(2143));
                } else if (arg instanceof String) {
                    String processedArg = arg.toString();
                    if (!processedArg.startsWith(StringDecoder.decode(1139))) {
                        jsScript.append('"');
                        jsScript.append(processedArg);
                        jsScript.append('"');
                    } else {
                        jsScript.append(processedArg);
                    }
                } else {
                    jsScript.append(arg);
                }

                jsScript.append(StringDecoder.decode(587));
            }

            // Drop the trailing separator
            jsScript.setLength(jsScript.length() - 1);
        }
    }

    public void sendEventName(WebView webview, String functionName) {
        invokeScript(webview, StringDecoder.decode(11277), functionName);
    }

    public void sendPairEvent(WebView webview, String functionName, String jsonObj) {
        invokeScript(webview, StringDecoder.decode(11278), jsonObj, functionName);
    }

    public void sendJsonPairEvent(WebView webview, String functionName, JSONObject json) {
        invokeScript(webview, StringDecoder.decode(11279), json, functionName);
    }

    public void sendReplacedEvent(WebView webview, String functionName, String json) {
        invokeScript(webview, StringDecoder.decode(11280), json, functionName);
    }

    /**
     * Returns false only for a null WebView or a null or empty script, and still returns true
     * after the loadUrl fallback.
     */
    public boolean evaluateScript(WebView webView, String script) {
        if ((webView == null) || TextUtils.isEmpty(script)) {
            return false;
        }

        try {
            webView.evaluateJavascript(script, null);
        } catch (IllegalStateException e) {
            webView.loadUrl(new StringBuilder(StringDecoder.decode(11281)).append(script).toString());
        }

        return true;
    }

    /**
     * Substitutes data and usp into two placeholders of a fixed script template; String.replace
     * changes every occurrence. Does nothing when data is null or usp is null or empty, although
     * an empty data is accepted. Because data is substituted first, placeholder text inside data
     * is also replaced in the second step.
     */
    public void evaluateWithReplacements(WebView webView, String data, String usp) {
        if (data != null && !TextUtils.isEmpty(usp)) {
            final String script = StringDecoder.decode(11283)
                .replace(StringDecoder.decode(11284), data)
                .replace(StringDecoder.decode(11285), usp);
            evaluateScript(webView, script);
        }
    }
}
