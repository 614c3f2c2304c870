package com.iab.omid.library.fyber;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.fyber.adsession.AdEvents;
import com.iab.omid.library.fyber.adsession.AdSession;
import com.iab.omid.library.fyber.adsession.AdSessionConfiguration;
import com.iab.omid.library.fyber.adsession.AdSessionContext;
import com.iab.omid.library.fyber.adsession.CreativeType;
import com.iab.omid.library.fyber.adsession.ImpressionType;
import com.iab.omid.library.fyber.adsession.Owner;
import com.iab.omid.library.fyber.adsession.Partner;
import com.iab.omid.library.fyber.internal.AdSessionRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSessionTest {
    @Test
    public void sessionStartsReportsItsImpressionIntoTheWebViewAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        Omid.activate(app);
        WebView webView = new WebView(app);
        AdSession session = AdSession.createAdSession(
                AdSessionConfiguration.createAdSessionConfiguration(CreativeType.HTML_DISPLAY, ImpressionType.UNSPECIFIED,
                        Owner.NATIVE, Owner.NONE, false),
                AdSessionContext.createHtmlAdSessionContext(Partner.createPartner("partner", "1.0"), webView, null, null));
        String id = session.getAdSessionId();
        session.registerAdView(webView);
        session.start();
        String started = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(started.contains(StringDecoder.decode(11272)) && started.contains(id));
        assertTrue(AdSessionRegistry.getInstance().getAdSessions().contains(session));

        AdEvents events = AdEvents.createAdEvents(session);
        events.loaded();
        events.impressionOccurred();
        String impression = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(impression.contains(StringDecoder.decode(11268)) && impression.contains(id));

        session.finish();
        String finished = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(finished.contains(StringDecoder.decode(11277)) && finished.contains(id));
        assertFalse(AdSessionRegistry.getInstance().getAdSessions().contains(session));
    }
}
