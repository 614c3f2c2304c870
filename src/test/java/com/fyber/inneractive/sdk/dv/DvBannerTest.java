package com.fyber.inneractive.sdk.dv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.fyber.inneractive.sdk.cache.session.SessionCounter;
import com.fyber.inneractive.sdk.cache.session.enums.SessionType;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.AdUnitDisplayConfig;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.dv.banner.AdMobBannerAd;
import com.fyber.inneractive.sdk.dv.banner.BannerDisplay;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import fyberserver.FyberAdServer;

/** A DV banner: the AdMob view loads, its owed impression fires when the display shows it, and it is counted as an MRECT one. */
@RunWith(RobolectricTestRunner.class)
public class DvBannerTest {
    private final FyberAdServer server = new FyberAdServer();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = "http://127.0.0.1:" + server.start(18704);
        AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int impressions() {
        synchronized (IAConfigManager.instance.sessionStore.statsLock) {
            return ((SessionCounter) IAConfigManager.instance.sessionStore.stats.counters.get(SessionType.RECTANGLE_DISPLAY)).impressions;
        }
    }

    @Test
    public void loadedBannerShowsAndTracksItsOwedImpression() throws Exception {
        AdUnitConfig unit = new AdUnitConfig();
        unit.displayConfig = new AdUnitDisplayConfig();
        unit.displayConfig.displayType = UnitDisplayType.MRECT;
        DvAdResponse response = new DvAdResponse();
        response.impressionUrl = base + "/track/imp?id=dv";
        AdMobBannerAd ad = new AdMobBannerAd(unit, null, response);
        List<String> results = new ArrayList<>();
        ad.loadAd2(new AdRequest.Builder().build(), new DvLoadCallback() {
            @Override
            public void onLoaded(DvAdContent content) {
                results.add("loaded");
            }

            @Override
            public void onFailed(DvAdContent content, String reason) {
                results.add("failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded", results.get(0));
        assertTrue(ad.isReady());
        assertTrue(ad.pendingDisplay);

        BannerDisplay display = new BannerDisplay();
        display.adSpot = "spot-1";
        display.adContent = ad;
        FrameLayout container = new FrameLayout(AppContextHolder.context);
        display.showIn(container);
        assertSame(ad.adView, container.getChildAt(0));
        assertFalse(ad.pendingDisplay);
        assertEquals(AppContextHolder.dpToPx(300), display.getWidth2());

        for (int i = 0; i < 300 && (server.hits.isEmpty() || impressions() == 0); i++) {
            Thread.sleep(10);
        }
        assertEquals("/track/imp?id=dv", server.hits.get(0));
        assertEquals(1, impressions());

        display.destroy();
        assertEquals(0, container.getChildCount());
        assertNull(ad.adView);
    }
}
