package com.bytedance.sdk.openadsdk.core.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.bytedance2.Omid;
import com.iab.omid.library.bytedance2.ScriptInjector;
import com.iab.omid.library.bytedance2.adsession.AdEvents;
import com.iab.omid.library.bytedance2.adsession.AdSession;
import com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration;
import com.iab.omid.library.bytedance2.adsession.AdSessionContext;
import com.iab.omid.library.bytedance2.adsession.CreativeType;
import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.bytedance2.adsession.ImpressionType;
import com.iab.omid.library.bytedance2.adsession.Owner;
import com.iab.omid.library.bytedance2.adsession.Partner;
import com.iab.omid.library.bytedance2.adsession.VerificationScriptResource;
import com.iab.omid.library.bytedance2.adsession.media.MediaEvents;
import com.iab.omid.library.bytedance2.adsession.media.Position;
import com.iab.omid.library.bytedance2.adsession.media.VastProperties;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The OM session copy (bytedance2): event order enforced by its Validator and session state. */
@RunWith(RobolectricTestRunner.class)
public class OmidSessionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Partner partner;

    @Before
    public void activate() {
        Omid.activate(context);
        partner = Partner.createPartner("p", "1");
    }

    private AdSession videoSession() {
        AdSessionContext ctx = AdSessionContext.createNativeAdSessionContext(partner, "script",
                Collections.<VerificationScriptResource>emptyList(), "", "");
        return AdSession.createAdSession(AdSessionConfiguration.createAdSessionConfiguration(CreativeType.VIDEO,
                ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NATIVE, false), ctx);
    }

    @Test
    public void videoSessionEventsFollowTheSessionState() {
        AdSession session = videoSession();
        AdEvents adEvents = AdEvents.createAdEvents(session);
        MediaEvents mediaEvents = MediaEvents.createMediaEvents(session);
        assertThrows(IllegalStateException.class, () -> AdEvents.createAdEvents(session));
        assertThrows(IllegalStateException.class, adEvents::impressionOccurred);
        assertThrows(IllegalStateException.class, mediaEvents::pause);

        session.start();
        session.addFriendlyObstruction(new View(context), FriendlyObstructionPurpose.values()[0], null);
        adEvents.loaded(VastProperties.createVastPropertiesForSkippableMedia(5f, true, Position.STANDALONE));
        mediaEvents.start(30f, 1f);
        assertThrows(IllegalArgumentException.class, () -> mediaEvents.volumeChange(2f));
        adEvents.impressionOccurred();
        assertTrue(session.getState().hasImpression());
        AdSession started = videoSession();
        started.start();
        assertThrows(IllegalStateException.class, () -> MediaEvents.createMediaEvents(started));

        session.finish();
        assertThrows(IllegalStateException.class, mediaEvents::complete);
    }

    @Test
    public void configurationAndOwnersAreChecked() {
        assertThrows(IllegalArgumentException.class, () -> AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.VIDEO, ImpressionType.BEGIN_TO_RENDER, Owner.NONE, Owner.NATIVE, false));
        AdSession html = AdSession.createAdSession(AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false),
                AdSessionContext.createHtmlAdSessionContext(partner, new WebView(context), "", ""));
        assertThrows(IllegalStateException.class, () -> MediaEvents.createMediaEvents(html));
        assertFalse(html.getState().isStarted());
    }

    @Test
    public void serviceScriptGoesAfterTheOpeningHeadTagElseInFront() {
        String tag = "<script type=\"text/javascript\">s()</script>";
        assertEquals("<html><HEAD lang=\"x\">" + tag + "<title/></HEAD></html>",
                ScriptInjector.injectScriptContentIntoHtml("s()", "<html><HEAD lang=\"x\"><title/></HEAD></html>"));
        assertEquals(tag + "<div/>", ScriptInjector.injectScriptContentIntoHtml("s()", "<div/>"));
        // A header element is not the head tag.
        assertEquals("<body>" + tag + "<header>x</header></body>",
                ScriptInjector.injectScriptContentIntoHtml("s()", "<body><header>x</header></body>"));
        assertThrows(IllegalArgumentException.class, () -> ScriptInjector.injectScriptContentIntoHtml("s()", ""));
    }
}
