package com.iab.omid.library.inmobi.internal;

import android.webkit.WebView;

import com.iab.omid.library.inmobi.adsession.AdSessionConfiguration;
import com.iab.omid.library.inmobi.adsession.AdSessionContext;
import com.iab.omid.library.inmobi.adsession.ErrorType;
import com.iab.omid.library.inmobi.adsession.VerificationScriptResource;
import com.iab.omid.library.inmobi.utils.b;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/** Publishes one session's events into the WebView where its measurement script runs. */
public final class StatePublisher {
    private final String adSessionId;
    private final WeakReference<WebView> webView;
    private JSONObject creativeProperties;
    private JSONObject impressionProperties;

    public StatePublisher(String adSessionId, AdSessionContext context) {
        this.adSessionId = adSessionId;
        this.webView = new WeakReference<>(context.webView);
    }

    public WebView getWebView() {
        return webView.get();
    }

    /** The creative's loaded properties. */
    public JSONObject c() {
        return creativeProperties;
    }

    /** The impression's properties. */
    public JSONObject d() {
        return impressionProperties;
    }

    public void publishStart(AdSessionConfiguration configuration, AdSessionContext context) {
        JSONObject environment = new JSONObject();
        com.iab.omid.library.inmobi.utils.c.a(environment, "environment", "app");
        com.iab.omid.library.inmobi.utils.c.a(environment, "adSessionType", context.webView != null ? "html" : "native");
        com.iab.omid.library.inmobi.utils.c.a(environment, "deviceInfo", b.d());
        JSONObject partner = new JSONObject();
        com.iab.omid.library.inmobi.utils.c.a(partner, "partnerName", context.partner.getName());
        com.iab.omid.library.inmobi.utils.c.a(partner, "partnerVersion", context.partner.getVersion());
        com.iab.omid.library.inmobi.utils.c.a(environment, "partner", partner);
        com.iab.omid.library.inmobi.utils.c.a(environment, "contentUrl", context.contentUrl);
        com.iab.omid.library.inmobi.utils.c.a(environment, "customReferenceData", context.customReferenceData);
        JSONObject verification = new JSONObject();
        for (VerificationScriptResource resource : context.verificationScriptResources) {
            com.iab.omid.library.inmobi.utils.c.a(verification, resource.vendorKey, resource.verificationParameters);
        }
        h.a().a(getWebView(), adSessionId, environment, configuration.toJsonObject(), verification);
    }




    public void publishError(ErrorType errorType, String message) {
        h.a().a(getWebView(), adSessionId, errorType, message);
    }

    /** Tells the script whether the device is locked. */
    public void b(boolean locked) {
        h.a().c(getWebView(), adSessionId, locked ? "locked" : "unlocked");
    }

    public void setDeviceVolume(float volume) {
        h.a().a(getWebView(), adSessionId, volume);
    }

    public void publishFinish() {
        h.a().b(getWebView(), adSessionId);
    }

    public void release() {
        webView.clear();
    }
}
