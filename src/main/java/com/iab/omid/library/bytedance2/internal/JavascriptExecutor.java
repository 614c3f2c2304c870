/*
 * Builds JavaScript call strings and runs them in a WebView on that view's own thread. Each typed
 * fire method forwards to fireEvent with a fixed decoded call target and its arguments in a set
 * order. fireEvent wraps the target and the serialized arguments in decoded opening and closing
 * text. evaluateOnUiThread then posts the script to the WebView's handler when the caller is on
 * another looper. runScript evaluates the script and, if evaluation throws IllegalStateException,
 * loads it through loadUrl with a decoded prefix instead. A single shared instance is created
 * eagerly.
 */
package com.iab.omid.library.bytedance2.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.bytedance2.adsession.ErrorType;
import com.iab.omid.library.bytedance2.utils.Logger2;

import org.json.JSONObject;

public class JavascriptExecutor {

    private static JavascriptExecutor instance = new JavascriptExecutor();

    private JavascriptExecutor() {
    }

    public static final JavascriptExecutor getInstance() {
        return instance;
    }

    public void fireSimpleEvent(WebView target, String type) {
        fireEvent(target, StringDecoder.decode(11268), type);
    }

    public void fireFloatEvent(WebView target, String type, float value) {
        // The value comes before the type in the argument list; the string, string-JSON, JSON and
        // named variants use the same value-then-type order, while fireMultiJsonEvent passes the
        // type first.
        fireEvent(target, StringDecoder.decode(11269), value, type);
    }

    public void fireErrorEvent(WebView target, String errorType, ErrorType error, String message) {
        fireEvent(target, StringDecoder.decode(210), error.toString(), message, errorType);
    }

    public void fireStringEvent(WebView target, String type, String value) {
        fireEvent(target, StringDecoder.decode(11278), value, type);
    }

    public void fireStringJsonEvent(WebView target, String type, String id, JSONObject value) {
        fireEvent(target, StringDecoder.decode(11271), id, value, type);
    }

    public void fireJsonEvent(WebView target, String type, JSONObject value) {
        fireEvent(target, StringDecoder.decode(659), value, type);
    }

    public void fireMultiJsonEvent(WebView target, String type, JSONObject data, JSONObject environment, JSONObject creativeData) {
        fireEvent(target, StringDecoder.decode(11272), type, data, environment, creativeData);
    }

    public void fireEvent(WebView target, String type, Object... args) {
        // A null WebView is only logged together with the event type; nothing is queued for later.
        if (target != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append(StringDecoder.decode(11273)).append(type).append(StringDecoder.decode(585));
            appendArguments(sb, args);
            sb.append(StringDecoder.decode(11274));
            evaluateOnUiThread(target, sb);
        } else Logger2.logInfo(StringDecoder.decode(11275) + type);
    }

    public void evaluateOnUiThread(final WebView target, StringBuilder sb) {
        final String script = sb.toString();
        Handler handler = target.getHandler();
        // Runs at once when the view has no handler (for example, when it is not attached) or when
        // the caller is already on the handler's looper; otherwise the script is posted. The
        // script string is taken before posting, so later edits to sb do not affect it.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    runScript(target, script);
                }
            });
        } else runScript(target, script);
    }

    public void fireRootJsonEvent(WebView target, JSONObject root) {
        fireEvent(target, StringDecoder.decode(11276), root);
    }

    public void appendArguments(StringBuilder sb, Object[] args) {
        // Null or empty args append nothing, so no separator needs trimming.
        if (args == null || args.length <= 0) return;
        for (Object arg : args) {
            if (arg == null) {
                // A null becomes a fixed decoded literal, and a non-String object uses its
                // toString, which for a JSONObject is its JSON text.
                sb.append(StringDecoder.decode(2143));
            } else if (!(arg instanceof String)) {
                sb.append(arg);
            } else {
                String str = arg.toString();
                // Strings that start with the decoded marker are inserted raw; all other strings
                // are wrapped in double quotes as they are.
                if (!str.startsWith(StringDecoder.decode(1139))) {
                    sb.append('\"').append(str).append('\"');
                } else sb.append(str);
            }
            // Every argument is followed by the separator, and after the loop the last character
            // is cut off. For example, arguments a and b become a<sep>b.
            sb.append(StringDecoder.decode(587));
        }
        // drop the trailing separator
        sb.setLength(sb.length() - 1);
    }

    public void fireNameEvent(WebView webView, String event) {
        fireEvent(webView, StringDecoder.decode(11277), event);
    }

    public void fireNamedStringEvent(WebView webView, String event, String data) {
        fireEvent(webView, StringDecoder.decode(11280), data, event);
    }

    public void fireNamedJsonEvent(WebView webView, String type, JSONObject data) {
        fireEvent(webView, StringDecoder.decode(11279), data, type);
    }

    public void fireReplacedEvent(WebView webView, String event, String data) {
        // Does nothing when event is null or when data is null or empty.
        if (event == null || TextUtils.isEmpty(data)) return;
        // Fills two decoded placeholders in a decoded template with event and data, then runs the
        // result directly, without the thread check done by evaluateOnUiThread.
        runScript(webView, StringDecoder.decode(11283).replace(StringDecoder.decode(11284), event).replace(StringDecoder.decode(11285), data));
    }

    public boolean runScript(WebView target, String script) {
        // Returns false without acting for a null view or an empty script. True means the script
        // was handed to the WebView, not that it succeeded.
        if (target != null && !TextUtils.isEmpty(script)) {
            try {
                target.evaluateJavascript(script, null);
            } catch (IllegalStateException ex) {
                // Fallback when evaluateJavascript throws IllegalStateException: the script is
                // loaded as a URL behind a decoded prefix.
                String withPrefix = StringDecoder.decode(11281) + script;
                target.loadUrl(withPrefix);
            }
            return true;
        } else return false;
    }
}
