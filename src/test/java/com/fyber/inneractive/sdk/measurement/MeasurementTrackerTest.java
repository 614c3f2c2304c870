package com.fyber.inneractive.sdk.measurement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.StringDecoder;
import com.fyber.inneractive.sdk.measurement.tracker.HtmlDisplayTracker;
import com.fyber.inneractive.sdk.web.WebAdView;
import com.iab.omid.library.fyber.Omid;
import com.iab.omid.library.fyber.adsession.Partner;
import com.iab.omid.library.fyber.internal.AdSessionRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTrackerTest {
    @Test
    public void trackerStartsItsSessionReportsTheImpressionIntoTheWebViewAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        Omid.activate(app);
        WebAdView webView = new WebAdView(app);
        HtmlDisplayTracker tracker = new HtmlDisplayTracker(Partner.createPartner("partner", "1.0"), webView);
        tracker.start(webView);
        String id = tracker.adSession.getAdSessionId();
        assertTrue(AdSessionRegistry.getInstance().getAdSessions().contains(tracker.adSession));

        tracker.recordImpression();
        tracker.recordImpression();
        String impression = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(impression.contains(StringDecoder.decode(11268)) && impression.contains(id));
        assertTrue(tracker.impressionRecorded);

        tracker.adSession.finish();
        String finished = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(finished.contains(StringDecoder.decode(11277)) && finished.contains(id));
        assertFalse(AdSessionRegistry.getInstance().getAdSessions().contains(tracker.adSession));
    }
}
