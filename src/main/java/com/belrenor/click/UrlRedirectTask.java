package com.belrenor.click;

/**
 * The landing page a click left pending with SdkManager: the handler that made the click, the
 * ad's page URL, the URL it opened (with the request id) and the ad's load state at that moment.
 */
public final class UrlRedirectTask {
    public final BaseClickHandler source;
    public final String pageUrl;
    public final String url;
    public final int loadState;

    public UrlRedirectTask(BaseClickHandler source, String pageUrl, String url, int loadState) {
        this.source = source;
        this.pageUrl = pageUrl;
        this.url = url;
        this.loadState = loadState;
    }
}
