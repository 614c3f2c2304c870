/*
 * Turns native ad events into JavaScript calls and runs them in an ad's WebView. Each send method
 * packs its arguments into an array, in the order the script function expects, and passes a
 * decoded function name to dispatchEvent. dispatchEvent wraps the name and arguments between fixed
 * prefix and suffix strings. appendArguments renders each argument as JavaScript source, and
 * evaluateOnMainThread moves the call onto the WebView's handler thread when needed. evaluate then
 * runs the script, falling back to a URL load if evaluation throws. The singleton holds no
 * per-call state.
 */
package com.iab.omid.library.fyber.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.fyber.adsession.ErrorType;
import com.iab.omid.library.fyber.utils.Logger2;

import org.json.JSONObject;

public class JavascriptBridge {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static JavascriptBridge instance = new JavascriptBridge();

    private JavascriptBridge() {
    }

    public static final JavascriptBridge getInstance() {
        return instance;
    }

    public void sendEvent(WebView webView, String string2) {
        int n10 = 1;
        Object[] objectArray = new Object[n10];
        objectArray[0] = string2;
        string2 = StringDecoder.decode(11268);
        this.dispatchEvent(webView, string2, objectArray);
    }

    /**
     * The float goes first and the string second. The order of this array, not the parameter
     * order, decides the script's argument order.
     */
    public void sendFloatEvent(WebView webView, String string2, float f11) {
        int n10 = 2;
        Object[] objectArray = new Object[n10];
        objectArray[0] = f11;
        objectArray[1] = string2;
        string2 = StringDecoder.decode(11269);
        this.dispatchEvent(webView, string2, objectArray);
    }

    /**
     * Arguments are sent as the error type's string form, then string3, then string2.
     */
    public void sendErrorEvent(WebView webView, String string2, ErrorType errorType, String string3) {
        int n10 = 3;
        Object[] objectArray = new Object[n10];
        String string4 = errorType.toString();
        objectArray[0] = string4;
        int n12 = 1;
        objectArray[n12] = string3;
        objectArray[2] = string2;
        this.dispatchEvent(webView, StringDecoder.decode(210), objectArray);
    }

    public void sendStringEvent(WebView webView, String string2, String string3) {
        int n10 = 1;
        Object[] objectArray = new Object[n10];
        objectArray[0] = string3;
        string3 = StringDecoder.decode(11270);
        this.dispatchEvent(webView, string3, objectArray);
    }

    /**
     * Sent in the order string3, the JSON object, then string2.
     */
    public void sendStringJsonEvent(WebView webView, String string2, String string3, JSONObject jSONObject) {
        int n10 = 3;
        Object[] objectArray = new Object[n10];
        objectArray[0] = string3;
        objectArray[1] = jSONObject;
        objectArray[2] = string2;
        string2 = StringDecoder.decode(11271);
        this.dispatchEvent(webView, string2, objectArray);
    }

    public void sendJsonEvent(WebView webView, String string2, JSONObject jSONObject) {
        int n10 = 2;
        Object[] objectArray = new Object[n10];
        objectArray[0] = jSONObject;
        int n12 = 1;
        objectArray[n12] = string2;
        string2 = StringDecoder.decode(659);
        this.dispatchEvent(webView, string2, objectArray);
    }

    /**
     * Sent in parameter order. Each non-null JSON object is appended as its JSON text, and a null
     * one becomes the null token instead.
     */
    public void sendMultiJsonEvent(WebView webView, String string2, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3) {
        int n10 = 4;
        Object[] objectArray = new Object[n10];
        objectArray[0] = string2;
        int n12 = 1;
        objectArray[n12] = jSONObject;
        int n13 = 2;
        objectArray[n13] = jSONObject2;
        int n14 = 3;
        objectArray[n14] = jSONObject3;
        String string3 = StringDecoder.decode(11272);
        this.dispatchEvent(webView, string3, objectArray);
    }

    /**
     * With a null WebView nothing is evaluated; only the function name is logged at info level.
     * The initial capacity of 128 only presizes the builder, which still grows for longer scripts.
     */
    public void dispatchEvent(WebView webView, String string2, Object ... objectArray) {
        if (webView != null) {
            int n10 = 128;
            StringBuilder stringBuilder = new StringBuilder(n10);
            String string3 = StringDecoder.decode(11273);
            stringBuilder.append(string3);
            stringBuilder.append(string2);
            string2 = StringDecoder.decode(585);
            stringBuilder.append(string2);
            // With no arguments nothing is appended here, giving an empty argument list between
            // the two fixed pieces.
            this.appendArguments(stringBuilder, objectArray);
            string2 = StringDecoder.decode(11274);
            stringBuilder.append(string2);
            this.evaluateOnMainThread(webView, stringBuilder);
        } else {
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(11275));
            stringBuilder.append(string2);
            string2 = stringBuilder.toString();
            Logger2.logInfo(string2);
        }
    }

    /**
     * The builder is converted to a string before anything is posted, so later changes to the
     * builder do not affect the queued script.
     */
    public void evaluateOnMainThread(final WebView webView, StringBuilder stringBuilder) {
        final String script = stringBuilder.toString();
        // A WebView not attached to a window returns a null handler, and in that case the script
        // runs on the calling thread.
        Handler handler = webView.getHandler();
        // Evaluation has to run on the WebView's own thread
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            Runnable runnable = new Runnable(){

                @Override
                public void run() {
                    JavascriptBridge.this.evaluate(webView, script);
                }
            };
            // post returns at once. Evaluation happens later on the handler's looper, and its
            // result is not reported back.
            handler.post(runnable);
            return;
        }
        this.evaluate(webView, script);
    }

    public void sendSessionEvent(WebView webView, JSONObject jSONObject) {
        int n10 = 1;
        Object[] objectArray = new Object[n10];
        objectArray[0] = jSONObject;
        String string2 = StringDecoder.decode(11276);
        this.dispatchEvent(webView, string2, objectArray);
    }

    /**
     * Renders each argument as JavaScript source followed by a separator. Example: arguments
     * {0.5f, "abc"} produce 0.5, a separator, "abc" as a quoted JSON string literal, and a final
     * separator that is then removed.
     */
    public void appendArguments(StringBuilder stringBuilder, Object[] objectArray) {
        if (objectArray != null && objectArray.length > 0) {
            for (Object object2 : objectArray) {
                // A null argument is written as a decoded literal token rather than skipped, so
                // the positions of later arguments stay intact.
                if (object2 == null) {
                    String string2 = StringDecoder.decode(2143);
                    stringBuilder.append(string2);
                } else if (object2 instanceof String) {
                    String string2 = object2.toString();
                    String string3 = StringDecoder.decode(1139);
                    // Strings that begin with the decoded prefix are inserted raw as script code.
                    // All other strings are quoted and escaped by JSONObject.quote.
                    if (string2.startsWith(string3)) {
                        stringBuilder.append(string2);
                    } else {
                        stringBuilder.append(JSONObject.quote(string2));
                    }
                } else {
                    // Numbers, booleans and JSON objects are written in their string form, which
                    // for a JSONObject is its JSON text.
                    stringBuilder.append(object2);
                }
                String string4 = StringDecoder.decode(587);
                stringBuilder.append(string4);
            }
            // drop the trailing separator
            int n14 = stringBuilder.length() + -1;
            // Exactly one character is cut, and only when at least one argument was appended, so
            // the function-name prefix is never shortened.
            stringBuilder.setLength(n14);
        }
    }

    public void sendIdEvent(WebView webView, String string2) {
        int n10 = 1;
        Object[] objectArray = new Object[n10];
        objectArray[0] = string2;
        string2 = StringDecoder.decode(11277);
        this.dispatchEvent(webView, string2, objectArray);
    }

    public void sendPairEvent(WebView webView, String string2, String string3) {
        int n10 = 2;
        Object[] objectArray = new Object[n10];
        objectArray[0] = string3;
        int n12 = 1;
        objectArray[n12] = string2;
        string2 = StringDecoder.decode(11278);
        this.dispatchEvent(webView, string2, objectArray);
    }

    public void sendObjectEvent(WebView webView, String string2, JSONObject jSONObject) {
        int n10 = 2;
        Object[] objectArray = new Object[n10];
        objectArray[0] = jSONObject;
        int n12 = 1;
        objectArray[n12] = string2;
        string2 = StringDecoder.decode(11279);
        this.dispatchEvent(webView, string2, objectArray);
    }

    public void sendNamedEvent(WebView webView, String string2, String string3) {
        int n10 = 2;
        Object[] objectArray = new Object[n10];
        objectArray[0] = string3;
        int n12 = 1;
        objectArray[n12] = string2;
        string2 = StringDecoder.decode(11280);
        this.dispatchEvent(webView, string2, objectArray);
    }

    /**
     * Returns false and does nothing for a null WebView or a null or empty script. Otherwise it
     * returns true, even when the fallback path was taken.
     */
    public boolean evaluate(WebView webView, String string2) {
        if (webView != null && !TextUtils.isEmpty(string2)) {
            try {
                webView.evaluateJavascript(string2, null);
            }
            catch (IllegalStateException illegalStateException) {
                String string3 = StringDecoder.decode(11281);
                string2 = string3 + string2;
                webView.loadUrl(string2);
            }
            return true;
        }
        return false;
    }

    /**
     * Fills two placeholders in a decoded template, the first with string3 and the second with
     * string4, and evaluates the result. Nothing happens when string3 is null or string4 is empty.
     * string3 is reused to hold the partly filled template.
     */
    public void replaceAndEvaluate(WebView webView, String string3, String string4) {
        if (string3 != null && !TextUtils.isEmpty(string4)) {
            String string5 = StringDecoder.decode(11283);
            string3 = string5.replace(StringDecoder.decode(11284), string3);
            string4 = string3.replace(StringDecoder.decode(11285), string4);
            this.evaluate(webView, string4);
        }
    }
}
