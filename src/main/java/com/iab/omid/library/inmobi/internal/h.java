/*
 * Builds JavaScript calls and runs them in an ad WebView. Each event method passes a script name
 * and an argument array to a(WebView, String, Object...). That method joins them into one call
 * string through a(StringBuilder, Object[]) and hands it to a(WebView, StringBuilder). That step
 * runs the script on the WebView's handler thread, posting to it when called from another thread.
 * c(WebView, String) does the evaluation and returns false on failure. One shared instance is
 * reached through a().
 */
package com.iab.omid.library.inmobi.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.inmobi.adsession.ErrorType;

import org.json.JSONObject;

public class h {

    /**
     * Created when the class loads, and the private constructor keeps it the only instance.
     */
    private static h a = new h();

    private h() {
    }

    public static final h a() {
        return a;
    }

    public void a(WebView webView, String sessionId) {
        a(webView, StringDecoder.decode(11268), new Object[]{sessionId});
    }

    public void a(WebView webView, String sessionId, float value) {
        a(webView, StringDecoder.decode(11269), new Object[]{value, sessionId});
    }

    public void a(WebView webView, String sessionId, ErrorType errorType, String message) {
        a(webView, StringDecoder.decode(210), new Object[]{errorType.toString(), message, sessionId});
    }

    public void a(WebView webView, String sessionId, String state) {
        a(webView, StringDecoder.decode(11270), new Object[]{state});
    }

    public void a(WebView webView, String sessionId, String eventKey, JSONObject jsonObject) {
        a(webView, StringDecoder.decode(11271), new Object[]{eventKey, jsonObject, sessionId});
    }

    public void a(WebView webView, String sessionId, JSONObject eventJsonObject) {
        a(webView, StringDecoder.decode(659), new Object[]{eventJsonObject, sessionId});
    }

    public void a(WebView webView, String sessionId, JSONObject eventId, JSONObject pageInfo, JSONObject timings) {
        a(webView, StringDecoder.decode(11272), new Object[]{sessionId, eventId, pageInfo, timings});
    }

    public void a(WebView webView, String event, Object... parameters) {
        // With a null view, only the event name is logged and no script is built.
        if (webView != null) {
            // 128 is just the starting capacity, and the builder grows as needed.
            StringBuilder paramString = new StringBuilder(128);
            paramString.append(StringDecoder.decode(11273));
            paramString.append(event);
            paramString.append(StringDecoder.decode(585));
            a(paramString, parameters);
            paramString.append(StringDecoder.decode(11274));
            a(webView, paramString);
        } else {
            com.iab.omid.library.inmobi.utils.d.a(new StringBuilder(StringDecoder.decode(11275)).append(event).toString());
        }
    }

    public void a(WebView webView, StringBuilder paramString) {
        final String script = paramString.toString();
        // getHandler() returns null while the view is not attached to a window, so the main looper
        // is used instead.
        Handler handler = webView.getHandler();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // When the caller is already on the target looper's thread, the script runs right away
        // instead of being posted.
        if (Looper.myLooper() == handler.getLooper()) {
            c(webView, script);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    c(webView, script);
                }
            });
        }
    }

    public void a(WebView webView, JSONObject timings) {
        a(webView, StringDecoder.decode(11276), new Object[]{timings});
    }

    // Appends the arguments with a separator; strings are quoted unless they start with the marker.
    public void a(StringBuilder builder, Object[] args) {
        // Null or empty args append nothing.
        if (args != null && args.length > 0) {
            for (Object obj : args) {
                // Null is written as a fixed literal, not as a quoted string.
                if (obj == null) {
                    String nullArg = StringDecoder.decode(2143);
                    builder.append(nullArg);
                } else if (obj instanceof String) {
                    String s = obj.toString();
                    // A string starting with this prefix is appended as it is, and every other
                    // string is wrapped in double quotes.
                    if (!s.startsWith(StringDecoder.decode(1139))) {
                        builder.append('"').append(s).append('"');
                    } else {
                        builder.append(s);
                    }
                } else {
                    // Other values use toString(), so a JSONObject becomes its JSON text and 0.5f
                    // becomes 0.5.
                    builder.append(obj);
                }
                builder.append(StringDecoder.decode(587));
            }
            // Drops the last character appended in the loop, which comes after the final argument.
            // There is always at least one, because args is non-empty here.
            builder.setLength(builder.length() - 1);
        }
    }

    public void b(WebView webView, String sessionId) {
        a(webView, StringDecoder.decode(11277), new Object[]{sessionId});
    }

    public void b(WebView webView, String sessionId, JSONObject timings) {
        a(webView, StringDecoder.decode(11279), new Object[]{timings, sessionId});
    }

    public void b(WebView webView, String sessionId, String error) {
        a(webView, StringDecoder.decode(11278), new Object[]{error, sessionId});
    }

    public void c(WebView webView, String sessionId, String errorString) {
        a(webView, StringDecoder.decode(11280), new Object[]{errorString, sessionId});
    }

    public boolean c(WebView webView, String script) {
        // Returns false without touching the view when the view is null or the script is null or
        // empty.
        if (webView == null || TextUtils.isEmpty(script)) {
            return false;
        } else {
            boolean isSuccess = true;
            try {
                try {
                    // The result callback is null, so the script's return value is discarded.
                    webView.evaluateJavascript(script, null);
                } catch (IllegalStateException stateException) {
                    // fallback to old method.
                    String prefix = StringDecoder.decode(11281);
                    // If this URL load also throws, the outer catch reports failure.
                    webView.loadUrl(new StringBuilder(prefix).append(script).toString());
                }
            } catch (Exception exception) {
                // An exception from either path is logged as a warning and turned into a false
                // result.
                isSuccess = false;
                com.iab.omid.library.inmobi.utils.d.b(new StringBuilder(StringDecoder.decode(11282)).append(exception.getMessage()).toString());
            }

            return isSuccess;
        }
    }

    public void d(WebView webView, String templateKey, String value) {
        // Nothing runs when the key is null or the value is null or empty.
        if (templateKey != null && !TextUtils.isEmpty(value)) {
            String template = StringDecoder.decode(11284);
            String valueKey = StringDecoder.decode(11285);
            // templateKey is substituted first, and replace() changes every occurrence of each
            // placeholder.
            String script = StringDecoder.decode(11283).replace(template, templateKey).replace(valueKey, value);
            c(webView, script);
        }
    }

}
