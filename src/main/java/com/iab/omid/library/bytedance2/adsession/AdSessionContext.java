package com.iab.omid.library.bytedance2.adsession;

import android.webkit.WebView;

import com.iab.omid.library.bytedance2.utils.Validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a session measures: an HTML creative in the app's web view, or a native creative with the
 * OM service script and the vendors' verification scripts.
 */
public class AdSessionContext {
    private final Partner partner;
    private final WebView webView;
    private final String serviceScript;
    private final List<VerificationScriptResource> resources;
    private final String contentUrl;
    private final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String serviceScript,
                             List<VerificationScriptResource> resources, String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.serviceScript = serviceScript;
        this.resources = resources == null ? Collections.<VerificationScriptResource>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(resources));
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        Validator.checkNotNull(partner, null);
        Validator.checkNotNull(webView, null);
        return new AdSessionContext(partner, webView, null, null, contentUrl, customReferenceData);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String serviceScript,
                                                                List<VerificationScriptResource> resources,
                                                                String contentUrl, String customReferenceData) {
        Validator.checkNotNull(partner, null);
        Validator.checkNotNull(serviceScript, null);
        Validator.checkNotNull(resources, null);
        return new AdSessionContext(partner, null, serviceScript, resources, contentUrl, customReferenceData);
    }

    /** The HTML creative's web view; null for a native context. */
    WebView getWebView() {
        return webView;
    }
}
