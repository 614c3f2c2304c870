package com.iab.omid.library.toponad.adsession;

import android.webkit.WebView;

import com.iab.omid.library.toponad.utils.g;

import java.util.ArrayList;
import java.util.List;

/** Where a session's creative runs: an HTML ad's WebView, or a native ad's scripts. */
public final class AdSessionContext {
    public final Partner partner;
    public final WebView webView;
    public final String omidJsScriptContent;
    public final List<VerificationScriptResource> verificationScriptResources = new ArrayList<>();
    public final String contentUrl;
    public final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String omidJs, List<VerificationScriptResource> resources,
                             String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.omidJsScriptContent = omidJs;
        if (resources != null) {
            verificationScriptResources.addAll(resources);
        }
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        g.a(partner, "Partner is null");
        g.a(webView, "WebView is null");
        return new AdSessionContext(partner, webView, null, null, contentUrl, customReferenceData);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJs, List<VerificationScriptResource> resources,
                                                                String contentUrl, String customReferenceData) {
        g.a(partner, "Partner is null");
        g.a(omidJs, "OM SDK JS script content is null");
        g.a(resources, "VerificationScriptResources is null");
        return new AdSessionContext(partner, null, omidJs, resources, contentUrl, customReferenceData);
    }
}
