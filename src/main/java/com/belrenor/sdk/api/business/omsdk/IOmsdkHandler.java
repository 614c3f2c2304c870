package com.belrenor.sdk.api.business.omsdk;

/** The viewability-measurement plug-in: SdkManager loads its implementation by class name when the host ships it. */
public interface IOmsdkHandler {
    String getOmsdkVersion();

    /** The ad's page HTML with the measurement script put in (webbridge3.HtmlResourceResolver). */
    String injectScriptContentIntoHtml(String originHtml, com.belrenor.adextra.BaseAdData campaign, com.belrenor.adinfo.AdRequestInfo adRequestInfo);

    /** Whether the measurement library is there. */
    boolean supportOmsdk();

    /** A session measuring the ad's web view (tracking3.AdEventTask, event 201); null when none can be made. */
    com.belrenor.tracking3.NativeAdSession createWebViewAdSession(android.content.Context context, android.webkit.WebView webView, com.belrenor.adextra.BaseAdData campaign, com.belrenor.adinfo.AdRequestInfo adRequestInfo);

    /** A session measuring a native ad, a video one when isVideo (AdEventTask, event 201); null when none can be made. */
    com.belrenor.tracking3.NativeAdSession createNativeAdSession(android.content.Context context, boolean isVideo, com.belrenor.adextra.BaseAdData campaign, com.belrenor.adinfo.AdRequestInfo adRequestInfo);
}
