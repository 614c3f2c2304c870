/*
 * Turns calls into script text and runs it in a WebView, through one shared instance. Each typed
 * method packs its values into an argument array and passes it, with a script name, to a(WebView,
 * String, Object...), which wraps the name and rendered arguments in fixed text; a(WebView,
 * StringBuilder) then runs the result on the web view's handler thread. Arguments reach the script
 * in array order, which in several methods differs from the parameter order. A null web view only
 * logs the script name.
 */
package com.iab.omid.library.toponad.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.toponad.adsession.ErrorType;

import org.json.JSONObject;

public class h {

    private static h a = new h();

    private h() {
    }

    public static final h a() {
        return a;
    }

    public void a(WebView webView, String state) {
        Object[] args = new Object[]{state};
        a(webView, StringDecoder.d(11268), args);
    }

    public void a(WebView webView, String observerId, float state) {
        // The value goes first and the id second: observerId "x" with state 0.5f renders as 0.5
        // followed by the quoted x.
        Object[] args = new Object[]{state, observerId};
        a(webView, StringDecoder.d(11269), args);
    }

    public void a(WebView webView, String state, ErrorType error, String message) {
        // error must be non-null because toString is called on it; the order passed is error,
        // message, state.
        Object[] args = new Object[]{error.toString(), message, state};
        a(webView, StringDecoder.d(210), args);
    }

    public void a(WebView webView, String message, String id) {
        // Only id is passed on; message does not reach the script.
        Object[] args = new Object[]{id};
        a(webView, StringDecoder.d(11270), args);
    }

    public void a(WebView webView, String message, String id, JSONObject payload) {
        Object[] args = new Object[]{id, payload, message};
        a(webView, StringDecoder.d(11271), args);
    }

    public void a(WebView webView, String assetRef, JSONObject data) {
        Object[] args = new Object[]{data, assetRef};
        a(webView, StringDecoder.d(659), args);
    }

    public void a(WebView webView, String stateId, JSONObject stateJson, JSONObject metaJson, JSONObject adSessionConfigJson) {
        Object[] args = new Object[]{stateId, stateJson, metaJson, adSessionConfigJson};
        a(webView, StringDecoder.d(11272), args);
    }

    public void a(WebView webView, String scriptName, Object... args) {
        if (webView != null) {
            // Built in order into a 128-character buffer: fixed prefix, the name, fixed text, the
            // rendered arguments, then a fixed suffix.
            StringBuilder script = new StringBuilder(128);
            script.append(StringDecoder.d(11273));
            script.append(scriptName);
            script.append(StringDecoder.d(585));
            a(script, args);
            script.append(StringDecoder.d(11274));
            a(webView, script);
        } else {
            // Without a web view nothing runs; the script name is logged instead.
            com.iab.omid.library.toponad.utils.d.a(new StringBuilder(StringDecoder.d(11275)).append(scriptName).toString());
        }
    }

    // Runs the script on the web view's own thread.
    public void a(final WebView webView, StringBuilder script) {
        // The text is turned into a String now, so later edits to the builder do not change a
        // posted run.
        final String scriptStr = script.toString();
        // webView must be non-null here, since getHandler is called on it directly.
        Handler h = webView.getHandler();

        // A null handler, or a call already on the handler's looper, runs the script at once on
        // the calling thread; otherwise it is posted and runs later.
        if (h != null && Looper.myLooper() != h.getLooper()) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    c(webView, scriptStr);
                }
            });
        } else {
            c(webView, scriptStr);
        }
    }

    public void a(WebView webView, JSONObject data) {
        Object[] args = new Object[]{data};
        a(webView, StringDecoder.d(11276), args);
    }

    /**
     * Appends each argument followed by a separator: null becomes a fixed token, strings are
     * wrapped in double quotes unless they start with a fixed prefix, in which case they go in
     * unchanged, and anything else is added through its toString. With no arguments nothing is
     * appended, not even a separator.
     */
    public void a(StringBuilder script, Object[] args) {
        if (args != null && args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    script.append(StringDecoder.d(2143));
                } else if (arg instanceof String) {
                    String str = arg.toString();
                    if (!str.startsWith(StringDecoder.d(1139))) {
                        script.append('"');
                        script.append(str);
                        script.append('"');
                    } else {
                        script.append(str);
                    }
                } else {
                    script.append(arg);
                }
                script.append(StringDecoder.d(587));
            }
            // Drop the trailing separator.
            script.setLength(script.length() - 1);
        }
    }

    public void b(WebView webView, String requestId) {
        Object[] args = new Object[]{requestId};
        a(webView, StringDecoder.d(11277), args);
    }

    public void b(WebView webView, String loadStatus, String sessionId) {
        Object[] args = new Object[]{sessionId, loadStatus};
        a(webView, StringDecoder.d(11278), args);
    }

    public void b(WebView webView, String id, JSONObject url) {
        Object[] args = new Object[]{url, id};
        a(webView, StringDecoder.d(11279), args);
    }

    public void c(WebView webView, String value, String name) {
        Object[] args = new Object[]{name, value};
        a(webView, StringDecoder.d(11280), args);
    }

    public boolean c(WebView webView, String script) {
        boolean result = false;
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                // The null callback means the script's result is never read.
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException e) {
                // Fall back to loading the script as a URL.
                webView.loadUrl(new StringBuilder(StringDecoder.d(11281)).append(script).toString());
            }
            // True means the script was handed to the web view by either route; false means the
            // view was null or the script empty.
            result = true;
        }
        return result;
    }

    public void d(WebView webView, String scriptId, String content) {
        // Fills two placeholders in a fixed template with the id and the content; a null id or
        // empty content skips the call entirely.
        if (scriptId != null && !TextUtils.isEmpty(content)) {
            String script = StringDecoder.d(11283).replace(StringDecoder.d(11284), scriptId).replace(StringDecoder.d(11285), content);
            c(webView, script);
        }
    }


}
