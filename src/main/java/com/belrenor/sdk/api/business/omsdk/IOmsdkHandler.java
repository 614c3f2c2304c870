package com.belrenor.sdk.api.business.omsdk;

/** The viewability-measurement plug-in: SdkManager loads its implementation by class name when the host ships it. */
public interface IOmsdkHandler {
    String getOmsdkVersion();

    /** The ad's page HTML with the measurement script put in (webbridge3.HtmlResourceResolver). */
    String injectScriptContentIntoHtml(String originHtml, com.belrenor.adextra.BaseAdData campaign, com.belrenor.adinfo.AdRequestInfo adRequestInfo);
}
