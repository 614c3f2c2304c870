package com.belrenor.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.belrenor.actions.OfferClickCallback;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.stats.ClickData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The fallback click tries the offer's category link: one the unit's allowed prefixes filter is
 * not opened (the view hears the click start, never its end; the loader stays idle); an offer
 * without that link is no click at all. (This Robolectric's package manager can't resolve an
 * activity on the build's class path, so a launched link is not tested.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FallbackClickTaskTest {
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
        offer.category = "myapp://open/42";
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
            public void deeplinkCallback(boolean opened) { heard.append("deeplink "); }
            public boolean openInternalWebView(String url, com.belrenor.sdk.api.IOfferClickHandler handler) { return false; }
        };
    }

    private ClickOutcome click() {
        return new FallbackClickTask(new ClickHost(app, offer, request, loader, holder, null)).execute();
    }

    @Test
    public void filteredLinkIsNotOpened() {
        request.extraInfo.allowedPrefixes = new ArrayList<>();
        request.extraInfo.allowedPrefixes.add("myapp://");
        assertFalse(click().handled);
        assertEquals("start click ", heard.toString());
        assertFalse(loader.loading);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offerWithoutLinkIsNoClick() {
        offer.category = "";
        assertFalse(click().handled);
        assertEquals("", heard.toString());
    }

    @Test
    public void clickWithoutLoaderIsNoClick() {
        loader = null;
        assertFalse(click().handled);
        assertEquals("", heard.toString());
    }
}
