package com.iab.omid.library.fyber.internal;

import android.webkit.WebView;

import com.iab.omid.library.fyber.adsession.AdSessionConfiguration;
import com.iab.omid.library.fyber.adsession.AdSessionContext;
import com.iab.omid.library.fyber.adsession.ErrorType;
import com.iab.omid.library.fyber.adsession.VerificationScriptResource;
import com.iab.omid.library.fyber.utils.DeviceInfo2;
import com.iab.omid.library.fyber.utils.JsonUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/** Publishes one session's events into the WebView where its measurement script runs. */
public final class AdSessionStatePublisher {
    private final String adSessionId;
    private WeakReference<WebView> webView;
    private JSONObject creativeProperties;
    private JSONObject impressionProperties;

    public AdSessionStatePublisher(String adSessionId, AdSessionContext context) {
        this.adSessionId = adSessionId;
        this.webView = new WeakReference<>(context.webView);
    }

    public WebView getWebView() {
        return webView.get();
    }

    public JSONObject getCreativeProperties() {
        return creativeProperties;
    }

    public JSONObject getImpressionProperties() {
        return impressionProperties;
    }

    public void publishStart(AdSessionConfiguration configuration, AdSessionContext context) {
        JSONObject environment = new JSONObject();
        JsonUtils2.putValue(environment, "environment", "app");
        JsonUtils2.putValue(environment, "adSessionType", context.webView != null ? "html" : "native");
        JsonUtils2.putValue(environment, "deviceInfo", DeviceInfo2.getDeviceInfoJson());
        JsonUtils2.putValue(environment, "omidNativeInfo", new JSONObject());
        JSONObject partner = new JSONObject();
        JsonUtils2.putValue(partner, "partnerName", context.partner.getName());
        JsonUtils2.putValue(partner, "partnerVersion", context.partner.getVersion());
        JsonUtils2.putValue(environment, "partner", partner);
        JsonUtils2.putValue(environment, "contentUrl", context.contentUrl);
        JsonUtils2.putValue(environment, "customReferenceData", context.customReferenceData);
        JSONObject verification = new JSONObject();
        for (VerificationScriptResource resource : context.verificationScriptResources) {
            JsonUtils2.putValue(verification, resource.vendorKey, resource.verificationParameters);
        }
        JavascriptBridge.getInstance().sendMultiJsonEvent(getWebView(), adSessionId, environment,
                configuration.toJsonObject(), verification);
    }

    public void publishImpression() {
        JavascriptBridge.getInstance().sendEvent(getWebView(), adSessionId);
    }

    public void publishLoaded(JSONObject properties) {
        creativeProperties = properties;
        JavascriptBridge.getInstance().sendJsonEvent(getWebView(), adSessionId, properties);
    }

    public void publishMediaEvent(String type, JSONObject data) {
        JavascriptBridge.getInstance().sendStringJsonEvent(getWebView(), adSessionId, type, data);
    }

    public void publishError(ErrorType errorType, String message) {
        JavascriptBridge.getInstance().sendErrorEvent(getWebView(), adSessionId, errorType, message);
    }

    public void setDeviceLockState(boolean locked) {
        JavascriptBridge.getInstance().sendNamedEvent(getWebView(), adSessionId, locked ? "locked" : "unlocked");
    }

    public void setDeviceVolume(float volume) {
        JavascriptBridge.getInstance().sendFloatEvent(getWebView(), adSessionId, volume);
    }

    public void publishFinish() {
        JavascriptBridge.getInstance().sendIdEvent(getWebView(), adSessionId);
    }

    public void release() {
        webView.clear();
    }
}
