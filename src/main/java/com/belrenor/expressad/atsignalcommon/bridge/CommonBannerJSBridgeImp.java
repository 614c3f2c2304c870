/*
 * Implements the banner's JavaScript bridge calls: each method takes a bridge object and a JSON
 * string argument, does one native action, and answers through TemplateInvoker.evaluateAlternate
 * or CommonJSBridgeImpUtils.callbackExcep. Replies are JSON objects Base64-encoded without line
 * wrapping. Methods that need a Context try the SdkCore application context first and fall back to
 * the context of the BridgeContext's web view. Several calls are accepted with empty bodies, and
 * unload routes to close().
 */
package com.belrenor.expressad.atsignalcommon.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.SigL360;
import com.belrenor.core.SdkCore;
import com.belrenor.browser.DeepLinkHandler;
import com.belrenor.web2.ScriptInjector2;
import com.belrenor.jsbridge2.BridgeContext;
import com.belrenor.jsbridge2.TemplateInvoker;
import com.belrenor.deviceinfo2.DeviceUtils2;
import com.belrenor.deviceinfo2.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommonBannerJSBridgeImp implements IBannerJSBridge {
    @Override
    public void cai(Object obj, String arg) {
        // Prefix for the exception messages that cai reports.
        String str = SigL360.d(16882);

        // An empty argument is rejected with an error callback before any parsing.
        if (TextUtils.isEmpty(arg)) {
            CommonJSBridgeImpUtils.callbackExcep(obj, SigL360.d(3046));
        } else if (!TextUtils.isEmpty(arg)) {
            try {
                int status;
                try {
                    JSONObject jSONObject = new JSONObject(arg);
                    String optString = jSONObject.optString(SigL360.d(6689));
                    if (TextUtils.isEmpty(optString)) {
                        CommonJSBridgeImpUtils.callbackExcep(obj, SigL360.d(16883));
                        return;
                    }
                    // Status is 1 when the package named in the argument is reported installed and
                    // 2 otherwise; it is the only value the reply carries.
                    status = CommonUtils.isPackageInstalled(SdkCore.getInstance().appContext, optString) ? 1 : 2;
                } catch (JSONException e2) {
                    // Malformed JSON ends the call with an error callback whose message is the
                    // prefix plus the parser's message.
                    CommonJSBridgeImpUtils.callbackExcep(obj, str + e2.getLocalizedMessage());
                    return;
                }
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    // Reply envelope: a 0 code at the top level and the status in a nested object,
                    // so an installed package yields code 0 with nested status 1, Base64-encoded
                    // with NO_WRAP so the string has no line breaks.
                    jSONObject2.put(SigL360.d(395), 0);
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put(SigL360.d(1335), status);
                    jSONObject2.put(SigL360.d(184), jSONObject3);
                    TemplateInvoker.evaluateAlternate(obj, Base64.encodeToString(jSONObject2.toString().getBytes(), Base64.NO_WRAP));
                } catch (Exception e) {
                    CommonJSBridgeImpUtils.callbackExcep(obj, e.getMessage());
                    e.getMessage();
                }
            } catch (Throwable th) {
                // Any other failure, including one from the installation check, is reported with
                // the same prefix.
                CommonJSBridgeImpUtils.callbackExcep(obj, str + th.getLocalizedMessage());
            }
        }
    }

    /**
     * Accepted but does nothing; the same holds for the other empty overrides below.
     */
    @Override
    public void click(Object obj, String arg) {

    }

    @Override
    public void getFileInfo(Object obj, String arg) {

    }

    @Override
    public void getNetstat(Object obj, String arg) {
        if (TextUtils.isEmpty(arg)) {
            CommonJSBridgeImpUtils.callbackExcep(obj, SigL360.d(3046));
            return;
        }
        // Context lookup uses the application context first; if that is null, the web view of a
        // BridgeContext supplies one, and any failure in that fallback is swallowed and leaves
        // context null.
        Context context = SdkCore.getInstance().appContext;
        if (TextUtils.isEmpty(arg)) {
            return;
        }
        try {
            if (context == null && (obj instanceof BridgeContext)) {
                View view = ((BridgeContext) obj).webView;
                if (view != null) {
                    context = view.getContext();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        if (context == null) {
            // Without a context the reply is the code-1 JSON from codeToJsonString instead of
            // network data.
            TemplateInvoker.evaluateAlternate(obj, CommonJSBridgeImpUtils.codeToJsonString(1));
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            // Only the network type from DeviceUtils2 is reported, as the single field of the JSON
            // object.
            int d = DeviceUtils2.getNetworkType();
            jSONObject.put(SigL360.d(15365), d);
            String jSONObject2 = jSONObject.toString();
            // Unlike the other replies, this one has no code envelope; it is just the Base64 of
            // the one-field object.
            if (!TextUtils.isEmpty(jSONObject2)) {
                jSONObject2 = Base64.encodeToString(jSONObject2.getBytes(), Base64.NO_WRAP);
            }
            TemplateInvoker.evaluateAlternate(obj, jSONObject2);
        } catch (Throwable th) {
            th.getMessage();
            // Errors while building the reply fall back to the same code-1 reply as a missing
            // context.
            TemplateInvoker.evaluateAlternate(obj, CommonJSBridgeImpUtils.codeToJsonString(1));
        }
    }

    /**
     * Answers with the same success envelope as cai but with an empty nested object; any failure
     * is reported through callbackExcep with the raw message.
     */
    @Override
    public void gial(Object obj, String arg) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(SigL360.d(395), 0);
            jSONObject.put(SigL360.d(184), new JSONObject());
            TemplateInvoker.evaluateAlternate(obj, Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            CommonJSBridgeImpUtils.callbackExcep(obj, e.getMessage());
            e.getMessage();
        } catch (Throwable th) {
            CommonJSBridgeImpUtils.callbackExcep(obj, th.getMessage());
            th.getMessage();
        }
    }

    @Override
    public void handlerH5Exception(Object obj, String arg) {
    }

    @Override
    public void increaseOfferFrequence(Object obj, String arg) {
        if (TextUtils.isEmpty(arg)) {
            CommonJSBridgeImpUtils.callbackExcep(obj, SigL360.d(3046));
            return;
        }
        if (TextUtils.isEmpty(arg)) {
            return;
        }
        try {
            // Parsing and counting are delegated; a malformed argument or any failure is dropped
            // with no callback, unlike the empty-argument case.
            CommonJSBridgeImpUtils.increaseOfferFrequence(obj, new JSONObject(arg));
        } catch (Throwable th) {
        }
    }

    @Override
    public void init(Object obj, String arg) {

    }

    @Override
    public void install(Object obj, String arg) {

    }

    /**
     * Runs only when the bridge object is a BridgeContext, loading a script into its web view;
     * errors are ignored.
     */
    @Override
    public void onJSBridgeConnect(Object obj, String arg) {
        try {
            if (obj instanceof BridgeContext) {
                ScriptInjector2.loadEncodedScript(((BridgeContext) obj).webView);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void openURL(Object obj, String arg) {
        if (TextUtils.isEmpty(arg)) {
            CommonJSBridgeImpUtils.callbackExcep(obj, SigL360.d(3046));
            return;
        }
        Context context = SdkCore.getInstance().appContext;
        if (TextUtils.isEmpty(arg)) {
            return;
        }
        try {
            if (context == null && (obj instanceof BridgeContext)) {
                View view = ((BridgeContext) obj).webView;
                if (view != null) {
                    context = view.getContext();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // A missing context ends the call silently, with no reply.
        if (context == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(arg);
            String optString = jSONObject.optString(SigL360.d(97));
            // The mode decides how the URL is opened: 1 calls DeepLinkHandler.open with the URL
            // alone, 2 passes the context as well, and a missing mode reads as 0, so nothing is
            // opened.
            int optInt = jSONObject.optInt(SigL360.d(185));
            if (optInt == 1) {
                DeepLinkHandler.open(optString);
            } else if (optInt == 2) {
                DeepLinkHandler.open(context, optString);
            }
        } catch (JSONException e2) {
            // Parse and open errors are swallowed; no error is sent back.
            e2.getMessage();
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    @Override
    public void readyStatus(Object obj, String arg) {

    }

    @Override
    public void reportData(Object obj, String arg) {

    }

    @Override
    public void reportUrls(Object obj, String arg) {

    }

    @Override
    public void resetCountdown(Object obj, String arg) {

    }

    @Override
    public void sendImpressions(Object obj, String arg) {

    }

    @Override
    public void toggleCloseBtn(Object obj, String arg) {

    }

    @Override
    public void triggerCloseBtn(Object obj, String arg) {

    }

    /**
     * Unloading delegates entirely to close().
     */
    @Override
    public void unload() {
        close();
    }
}
