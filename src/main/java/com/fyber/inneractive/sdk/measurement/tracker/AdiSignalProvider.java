package com.fyber.inneractive.sdk.measurement.tracker;

import android.webkit.WebView;

import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.web.WebAdView;
import com.iab.omid.library.fyber.adsession.AdEvents;
import com.iab.omid.library.fyber.adsession.AdSession;
import com.iab.omid.library.fyber.adsession.AdSessionConfiguration;
import com.iab.omid.library.fyber.adsession.AdSessionContext;
import com.iab.omid.library.fyber.adsession.Partner;

/**
 * Measures one HTML ad: on start it opens a measurement session on the ad's WebView, with the
 * configuration its kind of creative gives; each kind records its impression its own way.
 */
public abstract class AdiSignalProvider {
    public final Partner partner;
    public WebAdView adWebView;
    public WebView webView;
    public AdSession adSession;
    public AdEvents adEvents;
    public boolean impressionRecorded;

    public AdiSignalProvider(Partner partner, WebAdView adWebView) {
        this.partner = partner;
        this.adWebView = adWebView;
        this.webView = adWebView;
    }

    public abstract AdSessionConfiguration createConfiguration();

    public abstract void recordImpression();

    public abstract void finish();

    public void start(WebAdView adWebView) {
        this.adWebView = adWebView;
        this.webView = adWebView;
        AdSessionConfiguration configuration = createConfiguration();
        if (configuration == null || adWebView == null) {
            return;
        }
        try {
            adSession = AdSession.createAdSession(configuration,
                    AdSessionContext.createHtmlAdSessionContext(partner, adWebView, null, null));
            adSession.registerAdView(adWebView);
            adSession.start();
        } catch (Throwable t) {
            IAlog.debugException("measurement session not started", t);
        }
    }
}
