/*
 * Pushes player events from a container into its WindVaneWebView as script calls. Most methods
 * share one pattern. They put the message under a common key and add a nested object holding the
 * container's c_3 and b_3. They then Base64-encode the JSON, build a call string with a
 * method-specific format, and load it only when the view exists and is not destroyed.
 * sendPlayState instead builds a playback-state object and passes it through ScriptInjector2 under
 * two function names. Apart from storing the offer in notifyWithCallback, every method does
 * nothing when container.webView is null at entry.
 */
package com.belrenor.webbridge2;

import android.text.TextUtils;
import android.util.Base64;

import com.SigL360;
import com.belrenor.bridge.BridgeEventSender;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.model2.Campaign3;
import com.belrenor.reward.ReportData;
import com.belrenor.common.StoragePaths;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.ScriptInjector2;
import com.belrenor.web2.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state apart from the container reference, and reads all values from the container on
 * each call.
 */
public final class WebBridgeSender implements BridgeEventSender {
    public final AnythinkBTContainer container;

    public WebBridgeSender(AnythinkBTContainer anythinkBTContainer) {
        this.container = anythinkBTContainer;
    }

    /**
     * The offer is stored on the container before the container.webView check, so it is kept even when
     * no event can be sent.
     */
    public final void notifyWithCallback(Campaign3 mOfferInfo, String msg) {
        // The offer reference is overwritten on every call, so only the latest one stays on the
        // container.
        this.container.O = mOfferInfo;
        // When container.webView is null, no payload is built and nothing is sent.
        if (this.container.webView != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                // msg goes under the common message key. The nested object under the other key
                // carries the container's c_3 and b_3.
                jSONObject.put(SigL360.d(745), msg);
                JSONObject jSONObject2 = new JSONObject();
                String storagePath = StoragePaths.path;
                // c_3 and b_3 are read on every call, so the page gets their values as of this
                // event.
                jSONObject2.put(SigL360.d(6428), this.container.c_3);
                jSONObject2.put(SigL360.d(6429), this.container.b_3);
                jSONObject.put(SigL360.d(184), jSONObject2);
                int unused = AnythinkBTContainer.P;
                jSONObject.toString();
            } catch (JSONException e) {
                int unused2 = AnythinkBTContainer.P;
                e.getMessage();
            }
            // container.webView is read again here, and the null and destroyed check below applies to
            // this value.
            WindVaneWebView w = this.container.webView;
            // NO_WRAP gives a single-line Base64 string, which is escaped for JavaScript before it
            // is placed in the call.
            String encode = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP);
            String method;
            // An empty encoding gives a call with no payload argument. Otherwise the escaped
            // payload and a fixed extra argument are added.
            if (TextUtils.isEmpty(encode)) {
                String variable = SigL360.d(6416);
                // This format string is what sets the callback notification apart from sendEvent,
                // sendStatus and the other senders, which each use their own.
                String format = SigL360.d(6430);
                method = SigL360.d(6418);
                method = StringHelper.convert(variable, format, method);
            } else {
                String replace = UrlUtils.escapeJs(encode);
                String variable = SigL360.d(6416);
                String format = SigL360.d(6430);
                method = SigL360.d(6419);
                String argument = SigL360.d(6401);
                method = ExtendedStringHelper.convert(variable, format, method, replace, argument);
            }
            // A destroyed view is skipped, so a message sent after teardown is dropped and not
            // queued.
            if (w != null && !w.isDestroyed()) {
                try {
                    // Failures from loadUrl, including errors, are printed and not passed to the
                    // caller.
                    w.loadUrl(method);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Same envelope and delivery as notifyWithCallback, with its own format string and without
     * touching the stored offer.
     */
    public final void sendEvent(String msg) {
        if (this.container.webView != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(SigL360.d(745), msg);
                JSONObject jSONObject2 = new JSONObject();
                String storagePath = StoragePaths.path;
                jSONObject2.put(SigL360.d(6428), this.container.c_3);
                jSONObject2.put(SigL360.d(6429), this.container.b_3);
                jSONObject.put(SigL360.d(184), jSONObject2);
                int unused = AnythinkBTContainer.P;
                jSONObject.toString();
            } catch (JSONException e) {
                int unused2 = AnythinkBTContainer.P;
                e.getMessage();
            }
            WindVaneWebView w = this.container.webView;
            String encode = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP);
            String method;
            if (TextUtils.isEmpty(encode)) {
                String variable = SigL360.d(6416);
                String format = SigL360.d(6431);
                method = SigL360.d(6418);
                method = StringHelper.convert(variable, format, method);
            } else {
                String replace = UrlUtils.escapeJs(encode);
                String variable = SigL360.d(6416);
                String format = SigL360.d(6431);
                method = SigL360.d(6419);
                String argument = SigL360.d(6401);
                method = ExtendedStringHelper.convert(variable, format, method, replace, argument);
            }
            if (w != null && !w.isDestroyed()) {
                try {
                    w.loadUrl(method);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Like sendEvent, but the nested object also carries cbValue under a third key.
     */
    public final void sendEventWithValue(String msg, String cbValue) {
        // When the view is null, nothing is sent and cbValue is discarded.
        if (this.container.webView != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(SigL360.d(745), msg);
                JSONObject jSONObject2 = new JSONObject();
                String storagePath = StoragePaths.path;
                jSONObject2.put(SigL360.d(6428), this.container.c_3);
                jSONObject2.put(SigL360.d(6429), this.container.b_3);
                // A null cbValue is not stored, because JSONObject.put with a null value removes
                // the key instead.
                jSONObject2.put(SigL360.d(210), cbValue);
                jSONObject.put(SigL360.d(184), jSONObject2);
                int unused = AnythinkBTContainer.P;
                jSONObject.toString();
            } catch (JSONException e) {
                int unused2 = AnythinkBTContainer.P;
                e.getMessage();
            }
            WindVaneWebView w = this.container.webView;
            String encode = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP);
            String method;
            if (TextUtils.isEmpty(encode)) {
                String variable = SigL360.d(6416);
                String format = SigL360.d(6432);
                method = SigL360.d(6418);
                method = StringHelper.convert(variable, format, method);
            } else {
                String replace = UrlUtils.escapeJs(encode);
                String variable = SigL360.d(6416);
                String format = SigL360.d(6432);
                method = SigL360.d(6419);
                String argument = SigL360.d(6401);
                method = ExtendedStringHelper.convert(variable, format, method, replace, argument);
            }
            if (w != null && !w.isDestroyed()) {
                try {
                    w.loadUrl(method);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports playback state. The nested object holds the optional report data, the end flag as a
     * boolean, and the same flag again as a number. Unlike the other methods, it leaves out c_3
     * and b_3.
     */
    public final void sendPlayState(String msgType, boolean isPlayEnd, ReportData reportData) {
        // With no view at entry, neither injection runs.
        if (this.container.webView != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(SigL360.d(745), msgType);
                JSONObject jSONObject2 = new JSONObject();
                // Without reportData, the report sub-object is left out entirely rather than sent
                // empty.
                if (reportData != null) {
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put(SigL360.d(53), reportData.name);
                    jSONObject3.put(SigL360.d(6433), reportData.code);
                    jSONObject2.put(SigL360.d(6434), jSONObject3);
                }
                jSONObject2.put(SigL360.d(6435), isPlayEnd);
                // Example: isPlayEnd true sends true and 1; false sends false and 2.
                jSONObject2.put(SigL360.d(6436), isPlayEnd ? 1 : 2);
                jSONObject.put(SigL360.d(184), jSONObject2);
                int unused = AnythinkBTContainer.P;
                jSONObject.toString();
            } catch (JSONException e) {
                int unused2 = AnythinkBTContainer.P;
                e.getMessage();
            }
            WindVaneWebView w = this.container.webView;
            // The same encoded payload is delivered through ScriptInjector2 under two function
            // names, one after the other. Both are read from container.webView at the time of the call.
            String code = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP);
            String fName = SigL360.d(6437);
            // This path has no isDestroyed check of its own. The view goes straight to
            // ScriptInjector2, and the encoding is not escaped here.
            ScriptInjector2.loadScript(w, fName, code);
            WindVaneWebView w1 = this.container.webView;
            String code1 = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP);
            String fName1 = SigL360.d(6438);
            // The second injection uses a freshly encoded copy of the same JSON, so both functions
            // receive identical text.
            ScriptInjector2.loadScript(w1, fName1, code1);
        }
    }

    /**
     * Same envelope and checks as sendEvent. Only the format string used to build the call
     * differs.
     */
    public final void sendStatus(String msg) {
        if (this.container.webView != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(SigL360.d(745), msg);
                JSONObject jSONObject2 = new JSONObject();
                String storagePath = StoragePaths.path;
                jSONObject2.put(SigL360.d(6428), this.container.c_3);
                jSONObject2.put(SigL360.d(6429), this.container.b_3);
                jSONObject.put(SigL360.d(184), jSONObject2);
                int unused = AnythinkBTContainer.P;
                jSONObject.toString();
            } catch (JSONException e) {
                int unused2 = AnythinkBTContainer.P;
                e.getMessage();
            }
            WindVaneWebView w = this.container.webView;
            String encode = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP);
            String method;
            if (TextUtils.isEmpty(encode)) {
                String variable = SigL360.d(6416);
                String format = SigL360.d(6439);
                method = SigL360.d(6418);
                method = StringHelper.convert(variable, format, method);
            } else {
                String replace = UrlUtils.escapeJs(encode);
                String variable = SigL360.d(6416);
                String format = SigL360.d(6439);
                method = SigL360.d(6419);
                String argument = SigL360.d(6401);
                method = ExtendedStringHelper.convert(variable, format, method, replace, argument);
            }
            if (w != null && !w.isDestroyed()) {
                try {
                    w.loadUrl(method);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as sendStatus, but the nested object also carries true under the key that sendPlayState
     * uses for its numeric state.
     */
    public final void sendCompletion(String msg) {
        // The completion flag is always true here; no false form of this message is sent.
        if (this.container.webView != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(SigL360.d(745), msg);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(SigL360.d(6436), true);
                String storagePath = StoragePaths.path;
                jSONObject2.put(SigL360.d(6428), this.container.c_3);
                jSONObject2.put(SigL360.d(6429), this.container.b_3);
                jSONObject.put(SigL360.d(184), jSONObject2);
                int unused = AnythinkBTContainer.P;
                jSONObject.toString();
            } catch (JSONException e) {
                int unused2 = AnythinkBTContainer.P;
                e.getMessage();
            }
            WindVaneWebView w = this.container.webView;
            String encode = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP);
            String method;
            if (TextUtils.isEmpty(encode)) {
                String variable = SigL360.d(6416);
                String format = SigL360.d(6440);
                method = SigL360.d(6418);
                method = StringHelper.convert(variable, format, method);
            } else {
                String replace = UrlUtils.escapeJs(encode);
                String variable = SigL360.d(6416);
                String format = SigL360.d(6440);
                method = SigL360.d(6419);
                String argument = SigL360.d(6401);
                method = ExtendedStringHelper.convert(variable, format, method, replace, argument);
            }
            // A null or destroyed view skips the call without notice.
            if (w != null && !w.isDestroyed()) {
                try {
                    w.loadUrl(method);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
