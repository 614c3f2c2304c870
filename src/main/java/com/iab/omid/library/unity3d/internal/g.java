/*
 * Builds script text from a decoded string and a list of arguments and evaluates it in a WebView.
 * Each typed overload packs its values into an Object array, often with the event string last, and
 * passes them to a(WebView, String, Object...). That method serializes the arguments with
 * a(StringBuilder, Object[]) and forwards the text to a(WebView, StringBuilder). From there the
 * work moves onto the WebView's handler thread when needed, and c(WebView, String) evaluates the
 * text, falling back to loadUrl. The one shared instance is reached through a().
 */
package com.iab.omid.library.unity3d.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.unity3d.adsession.ErrorType;
import com.iab.omid.library.unity3d.utils.d;

import org.json.JSONObject;

public class g {
    /**
     * Created eagerly when the class loads; because the constructor is private, this is the only
     * instance.
     */
    private static g a = new g();

    private g() {
    }

    public static final g a() {
        return a;
    }

    public void a(WebView webView, String event) {
        a(webView, StringDecoder.decode(11268), new Object[]{event});
    }

    public void a(WebView webView, String event, float value) {
        a(webView, StringDecoder.decode(11269), new Object[]{Float.valueOf(value), event});
    }

    public void a(WebView webView, String event, ErrorType error, String message) {
        a(webView, StringDecoder.decode(210), new Object[]{error.toString(), message, event});
    }

    public void a(WebView webView, String event, String value) {
        a(webView, StringDecoder.decode(11278), new Object[]{value, event});
    }

    public void a(WebView webView, String event, String str, JSONObject obj) {
        a(webView, StringDecoder.decode(11271), new Object[]{str, obj, event});
    }

    public void a(WebView webView, String event, JSONObject obj) {
        a(webView, StringDecoder.decode(659), new Object[]{obj, event});
    }

    public void a(WebView webView,
                  String event1,
                  JSONObject obj1,
                  JSONObject obj2,
                  JSONObject obj3) {
        a(webView, StringDecoder.decode(11272), new Object[]{event1, obj1, obj2, obj3});
    }

    /**
     * When webView is null, nothing is evaluated and a log line naming the second argument is
     * written instead.
     */
    public void a(WebView webView, String event, Object... args) {
        if (webView != null) {
            // 128 is only the initial capacity; the builder grows for longer scripts.
            StringBuilder sb = new StringBuilder(128);
            sb.append(StringDecoder.decode(11273))
                    .append(event)
                    .append(StringDecoder.decode(585));
            a(sb, args);
            sb.append(StringDecoder.decode(11274));
            a(webView, sb);
        } else {
            d.a(
                    new StringBuilder(StringDecoder.decode(11275)).append(event).toString());
        }
    }

    public void a(WebView webView, StringBuilder scriptBuilder) {
        String script = scriptBuilder.toString();
        Handler handler = webView.getHandler();
        // With no handler, or when the caller is already on the handler's looper, the script runs
        // synchronously on the calling thread.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            c(webView, script);
        } else {
            // run on the WebView's own thread
            handler.post(new Runnable() {
                @Override
                public void run() {
                    g.this.c(webView, script);
                }
            });
        }
    }

    public void a(WebView webView, JSONObject jsonObj) {
        a(webView, StringDecoder.decode(11276), new Object[]{jsonObj});
    }

    /**
     * Appends each argument followed by a decoded separator. A null becomes a decoded placeholder,
     * a String is wrapped in double quotes unless it starts with a decoded prefix, and anything
     * else is appended through toString. For example, {"ab", 3} gives "ab" in quotes, a separator,
     * then 3. A null or empty array appends nothing.
     */
    public void a(StringBuilder output, Object[] argsArray) {
        if (argsArray != null && argsArray.length > 0) {
            for (Object arg : argsArray) {
                String strArg;

                if (arg == null) {
                    strArg = StringDecoder.decode(2143);
                    output.append(strArg);
                } else if (arg instanceof String) {
                    strArg = arg.toString();
                    // Strings that start with this prefix are appended as they are, without
                    // surrounding quotes.
                    if (strArg.startsWith(StringDecoder.decode(1139))) {
                        output.append(strArg);
                    } else {
                        output.append('\"')
                                .append(strArg)
                                .append('\"');
                    }
                } else {
                    output.append(arg);
                }

                output.append(StringDecoder.decode(587));
            }

            output.setLength(output.length() - 1); // drop the trailing separator
        }
    }

    public void b(WebView webView, String event) {
        a(webView, StringDecoder.decode(11277), new Object[]{event});
    }

    public void b(WebView webView, String event, String str) {
        a(webView, StringDecoder.decode(11280), new Object[]{str, event});
    }

    public void b(WebView webView, String event, JSONObject jsonObj) {
        a(webView, StringDecoder.decode(11279), new Object[]{jsonObj, event});
    }

    /**
     * Fills a decoded template by replacing the first placeholder with encodedJs and then the
     * second with param. Because the second replace runs over the already filled text, that
     * placeholder is also replaced if it appears inside encodedJs. Nothing runs when encodedJs is
     * null or param is null or empty.
     */
    public void c(WebView webView, String encodedJs, String param) {
        if (encodedJs != null && !TextUtils.isEmpty(param)) {
            String resultScript = StringDecoder.decode(11283);
            resultScript = resultScript.replace(
                    StringDecoder.decode(11284),
                    encodedJs
            );
            resultScript = resultScript.replace(
                    StringDecoder.decode(11285),
                    param
            );
            c(webView, resultScript);
        }
    }

    /**
     * Returns true whenever the WebView is non-null and the script is non-empty, even when the
     * loadUrl fallback was used; the script's result is not collected, since the callback is null.
     */
    public boolean c(WebView webView, String javascriptCode) {
        if (webView != null
                && !TextUtils.isEmpty(javascriptCode)) {
            try {
                webView.evaluateJavascript(javascriptCode, null);
            } catch (IllegalStateException ex) {
                webView.loadUrl(
                        new StringBuilder(StringDecoder.decode(11281))
                                .append(javascriptCode)
                                .toString()
                );
            }
            return true;
        }
        return false;
    }
}
