package com.belrenor.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.StringDecoder;
import com.belrenor.actions.OfferClickCallback;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.event.ClickResultStore;
import com.belrenor.sdk.basead.ui.web.WebLandPageActivity;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.ClickDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * An ad click: a page offer the view does not show itself opens the in-app landing page with the
 * click's URL; a link offer opens outside the app; a direct link resolves to its page URL with the
 * request id filled in, kept for the click, with no request made. (A fetched offer's request
 * method is a hidden string, so its server round trip is not tested.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfferClickHandlerTest {
    private Application app;
    private AdData offer;
    private AdRequestInfo request;
    private MemorySignal loader;
    private ClickCallbackHolder holder;
    private final StringBuilder heard = new StringBuilder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        offer = new AdData();
        offer.title = "offer";
        offer.adRequest = new AdSettings2();
        request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        loader = new MemorySignal();
        loader.clickData = new ClickData();
        holder = new ClickCallbackHolder();
        holder.callback = new OfferClickCallback() {
            public void clickCallback() { heard.append("click "); }
            public void clickStartUI() { heard.append("start "); }
            public void clickEndUI() { heard.append("end "); }
            public void deeplinkCallback(boolean opened) { heard.append("deeplink ").append(opened).append(' '); }
            public boolean openInternalWebView(String url, com.belrenor.sdk.api.IOfferClickHandler handler) { return false; }
        };
    }

    private OfferClickHandler handler() {
        return new OfferClickHandler(new ClickHost(app, offer, request, loader, holder, null));
    }

    @Test
    public void pageOfferOpensLandingPage() {
        offer.state = 3;
        offer.downloadUrl = "https://example.test/app";
        ClickOutcome outcome = handler().onOfferClick(3, "https://example.test/page");
        assertTrue(outcome.handled);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebLandPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.test/page", started.getStringExtra(StringDecoder.decode(24072)));
        assertEquals("deeplink false end ", heard.toString());
    }

    @Test
    public void linkOfferOpensOutsideTheApp() {
        offer.state = 2;
        assertTrue(handler().onOfferClick(1, "https://example.test/store").handled);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.test/store", started.getDataString());
    }

    @Test
    public void directLinkResolvesWithoutRequest() {
        offer.state = 1;
        offer.pageUrl = "https://example.test/land?id=" + StringDecoder.decode(44253);
        request.requestId = "req-9";
        OfferClickHandler handler = handler();

        assertEquals("https://example.test/land?id=req-9", handler.resolveRedirectUrl());
        ClickDetail kept = (ClickDetail) ClickResultStore.getInstance().results.get(offer.getOrientation() + offer.title);
        assertEquals("https://example.test/land?id=req-9", kept.url);
        assertNull(handler.cachedRedirect);
        assertEquals("start click ", heard.toString());
    }

    @Test
    public void cachedRedirectResolvesWithoutLoader() {
        offer.state = 4;
        offer.pageUrl = "https://example.test/land";
        request.extraInfo.ttl = 60000;
        loader = null;
        OfferClickHandler handler = handler();
        handler.cachedRedirect = handler.newCacheEntry("https://example.test/final");

        assertEquals("https://example.test/final", handler.resolveRedirectUrl());
    }
}
