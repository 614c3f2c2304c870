/*
 * Builds JavaScript call strings and runs them inside a WebView. The single instance formats a
 * method name and its arguments into one script, then hands it to the view's handler thread, where
 * it is evaluated, falling back to loading it as a URL. The many short overloads only choose a
 * method name and the order of their arguments; several of them put the session id last.
 */
package com.iab.omid.library.appodeal.internal2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.appodeal.adsession.ErrorType;
import com.iab.omid.library.appodeal.utils.d;

import org.json.JSONObject;

public class h {

    private static h a = new h();

    private h() {
    }

    public final static h a() {
        return a;
    }

    /**
     * Calls the given JavaScript method in the web view with the given arguments.
     */
    public void a(WebView webView, String method, Object... args) {
        // A null web view is not an error: the call is dropped and only the method name is logged.
        if (webView != null) {
            final StringBuilder sb = new StringBuilder(128);
            // The script is built as prefix, method name, opening text, joined arguments, then
            // closing text.
            sb.append(StringDecoder.decode(11273)).append(method).append(StringDecoder.decode(585));
            a(sb, args);
            sb.append(StringDecoder.decode(11274));
            a(webView, sb);
        } else
            d.a(new StringBuilder(StringDecoder.decode(11275)).append(method).toString());
    }

    public void d(WebView webView, String key, String value) {
        // Skipped when the key is null or the value is null or empty; otherwise both placeholders
        // in the template are replaced and the result is evaluated.
        if (key != null && !TextUtils.isEmpty(value))
            c(webView, StringDecoder.decode(11283).replace(StringDecoder.decode(11284), key).replace(StringDecoder.decode(11285), value));
    }

    /**
     * Returns false for a null view or an empty script, or when evaluation throws anything other
     * than IllegalStateException; that failure is logged as a warning.
     */
    public boolean c(WebView webView, String javascript) {
        if (webView != null && !TextUtils.isEmpty(javascript)) try {
            try {
                webView.evaluateJavascript(javascript, null);
            } catch (IllegalStateException e) {
                // An IllegalStateException from evaluateJavascript leads to a second attempt
                // through loadUrl with a prefix; a throw here is caught by the outer block.
                webView.loadUrl(new StringBuilder(StringDecoder.decode(11281)).append(javascript).toString());
            }
            return true;
        } catch (Exception e) {
            d.b(new StringBuilder(StringDecoder.decode(11282)).append(e.getMessage()).toString());
        }

        return false;
    }

    public void a(final WebView webView, StringBuilder builder) {
        final String method = builder.toString();

        // WebView calls must run on the view's own thread, so the view's handler is used, or the
        // main looper's when the view has none.
        Handler handler = webView.getHandler();
        if (handler == null) handler = new Handler(Looper.getMainLooper());

        // On that thread already, the script runs at once; otherwise it is posted and runs after
        // this method returns.
        if (Looper.myLooper() == handler.getLooper())
            c(webView, method);
        else handler.post(new Runnable() {
            @Override
            public void run() {
                c(webView, method);
            }
        });
    }

    public void a(StringBuilder stringBuilder, Object[] args) {
        // Null or empty args append nothing, so the call gets an empty argument list.
        if (args != null && args.length > 0) {
            for (Object o : args) {
                String str;
                if (o == null) {
                    str = StringDecoder.decode(2143);
                    stringBuilder.append(str);
                } else if (o instanceof String) {
                    str = o.toString();
                    // Strings starting with the given prefix are inserted raw as already formed
                    // script; other strings are wrapped in double quotes.
                    if (!str.startsWith(StringDecoder.decode(1139)))
                        stringBuilder.append('\"').append(str).append('\"');
                    else stringBuilder.append(str);
                } else stringBuilder.append(o);

                stringBuilder.append(StringDecoder.decode(587));
            }

            // Each argument is followed by a separator, so one trailing character is cut; for args
            // ("x", 2) the list reads "x", the separator and 2.
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
    }

    public void a(WebView webView, JSONObject first) {
        a(webView, StringDecoder.decode(11276), new Object[]{first});
    }

    public void a(WebView webView, String adSessionId, ErrorType errorType, String message) {
        a(webView, StringDecoder.decode(210), new Object[]{errorType.toString(), message, adSessionId});
    }

    public void a(WebView webView, String str) {
        a(webView, StringDecoder.decode(11268), new Object[]{str});
    }

    public void a(WebView webView, String adSessionId, JSONObject jsonObject) {
        a(webView, StringDecoder.decode(659), new Object[]{jsonObject, adSessionId});
    }

    public void a(WebView webView, String adSessionId, JSONObject first, JSONObject second, JSONObject third) {
        a(webView, StringDecoder.decode(11272), new Object[]{adSessionId, first, second, third});
    }

    public void b(WebView webView, String adSessionId, JSONObject data) {
        a(webView, StringDecoder.decode(11279), new Object[]{data, adSessionId});
    }

    public void b(WebView webView, String adSessionId, String data) {
        a(webView, StringDecoder.decode(11278), new Object[]{data, adSessionId});
    }

    public void a(WebView webView, String adSessionId, String data) {
        a(webView, StringDecoder.decode(11270), new Object[]{data});
    }

    public void c(WebView webView, String adSessionId, String dataTwo) {
        a(webView, StringDecoder.decode(11280), new Object[]{dataTwo, adSessionId});
    }

    public void a(WebView webView, String adSessionId, float floatValue) {
        a(webView, StringDecoder.decode(11269), new Object[]{floatValue, adSessionId});
    }

    public void b(WebView webView, String str) {
        a(webView, StringDecoder.decode(11277), new Object[]{str});
    }

    public void a(WebView webView, String adSessionId, String message, JSONObject data) {
        a(webView, StringDecoder.decode(11271), new Object[]{message, data, adSessionId});
    }

}
