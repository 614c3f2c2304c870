/*
 * Measurement tracker for HTML display ads whose impressions are owned by native code. After the
 * parent start sets up the ad session, start creates the AdEvents object from it and signals
 * loaded. recordImpression later reports a single impression through that same object, so it only
 * works once start has created adEvents.
 */
package com.fyber.inneractive.sdk.measurement.tracker;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.web.WebAdView;
import com.iab.omid.library.fyber.adsession.AdEvents;
import com.iab.omid.library.fyber.adsession.AdSessionConfiguration;
import com.iab.omid.library.fyber.adsession.CreativeType;
import com.iab.omid.library.fyber.adsession.ImpressionType;
import com.iab.omid.library.fyber.adsession.Owner;
import com.iab.omid.library.fyber.adsession.Partner;

public final class HtmlDisplayTracker extends AdiSignalProvider {
    public HtmlDisplayTracker(Partner partner, WebAdView adWebView) {
        super(partner, adWebView);
    }

    @Override
    public final void finish() {
        // finish only writes a trace line with this tracker's description; nothing is torn down or
        // sent here.
        IAlog.trace(StringDecoder.decode(54336), IAlog.describe(this));
    }

    @Override
    public final void start(WebAdView adWebView) {
        super.start(adWebView);
        try {
            // Needs the session set up by super.start. If creation throws, adEvents is never
            // assigned, so recordImpression keeps skipping; if only loaded() throws, adEvents is
            // already stored and usable.
            AdEvents createAdEvents = AdEvents.createAdEvents(this.adSession);
            this.adEvents = createAdEvents;
            createAdEvents.loaded();
        } catch (Throwable unused) {
        }
    }

    @Override
    public final AdSessionConfiguration createConfiguration() {
        try {
            // Native code owns impressions, there is no media events owner, and verification
            // scripts are not isolated; null is returned when the library rejects the
            // configuration.
            return AdSessionConfiguration.createAdSessionConfiguration(CreativeType.HTML_DISPLAY, ImpressionType.UNSPECIFIED, Owner.NATIVE, Owner.NONE, false);
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override
    public final void recordImpression() {
        // Reports at most once. The flag is set before the call, so a throwing impressionOccurred
        // is not retried. While the ad view or adEvents is null the flag stays false, so a later
        // call can still report.
        if (!this.impressionRecorded) {
            WebAdView adWebView = this.adWebView;
            if (adWebView != null) {
                AdEvents adEvents = this.adEvents;
                if (adEvents != null) {
                    this.impressionRecorded = true;
                    try {
                        adEvents.impressionOccurred();
                    } catch (Throwable unused) {
                    }
                }
            }
        }
    }
}
