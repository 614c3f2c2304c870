/*
 * Measurement tracker for ads whose creative and impression are defined by JavaScript. start loads
 * a URL built from the partner's name and version into the ad view. finish and recordImpression
 * each run a fixed script in the tracker's own web view. The configuration gives every event to
 * JavaScript, so the native side only triggers scripts.
 */
package com.fyber.inneractive.sdk.measurement.tracker;

import android.webkit.WebView;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.WebViewScripts;
import com.fyber.inneractive.sdk.web.WebAdView;
import com.iab.omid.library.fyber.adsession.AdSessionConfiguration;
import com.iab.omid.library.fyber.adsession.CreativeType;
import com.iab.omid.library.fyber.adsession.ImpressionType;
import com.iab.omid.library.fyber.adsession.Owner;
import com.iab.omid.library.fyber.adsession.Partner;
import com.safedk.android.internal.partials.DTExchangeNetworkBridge;

public final class JavascriptTracker extends AdiSignalProvider {
    public JavascriptTracker(Partner partner, WebAdView adWebView) {
        super(partner, adWebView);
    }

    @Override
    public final void finish() {
        // Uses the tracker's own web view, not the ad view; once WebViewDestroyer has cleared the
        // field this does nothing.
        WebView webView = this.webView;
        if (webView != null) {
            WebViewScripts.run(webView, StringDecoder.decode(54337));
        }
    }

    @Override
    public final void start(WebAdView adWebView) {
        super.start(adWebView);
        // Interleaves decoded fragments with the partner values: with fragments A, B, C, name N
        // and version V, the loaded string is A+N+B+V+C. It is loaded into the ad view passed in.
        DTExchangeNetworkBridge.webviewLoadUrl(adWebView, new StringBuilder(StringDecoder.decode(54338)).append(this.partner.getName()).append(StringDecoder.decode(54339)).append(this.partner.getVersion()).append(StringDecoder.decode(54340)).toString());
    }

    @Override
    public final AdSessionConfiguration createConfiguration() {
        try {
            // Creative type, impression type and both owners are all JavaScript, with verification
            // scripts not isolated; null if the library refuses the configuration.
            return AdSessionConfiguration.createAdSessionConfiguration(CreativeType.DEFINED_BY_JAVASCRIPT, ImpressionType.DEFINED_BY_JAVASCRIPT, Owner.JAVASCRIPT, Owner.JAVASCRIPT, false);
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override
    public final void recordImpression() {
        // Reports at most once. The flag is set only when both the ad view and the tracker's web
        // view exist, so a call made while either is missing can be retried later.
        if (!this.impressionRecorded) {
            WebAdView adWebView = this.adWebView;
            if (adWebView != null) {
                WebView webView = this.webView;
                if (webView != null) {
                    this.impressionRecorded = true;
                    WebViewScripts.run(webView, StringDecoder.decode(54341));
                }
            }
        }
    }
}
