package com.belrenor.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.StringDecoder;
import com.belrenor.adcache.AdCacheManager;
import com.belrenor.adcache.AdRequestCallback;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.adrequest.AdRequest2;
import com.belrenor.core.SdkCore;
import com.belrenor.errors.AdListener2;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The load chain's settings step: held settings take a public load on to the bid for their first
 * entry; a fetched answer is saved and taken; expired ones wait for the fetch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlotSettingsTest {
    private final CountDownLatch ended = new CountDownLatch(1);
    private final AdError[] error = {null};

    @Before
    public void setUp() {
        SdkCore core = SdkCore.getInstance();
        core.appContext = RuntimeEnvironment.getApplication();
        core.initialized = true;
        core.validated = true;
        core.started = true;
        core.appId = "app-1";
        core.appKey = "key-1";
        // The saved settings' key prefix (nothing in the tree sets it; empty, nothing is saved).
        core.prefix = "app-1";
    }

    @After
    public void tearDown() {
        SdkCore core = SdkCore.getInstance();
        core.initialized = false;
        core.validated = false;
        core.started = false;
        core.appId = null;
        core.appKey = null;
        core.prefix = "";
        AdCacheManager.instance = null;
    }

    private static JSONObject settings(long fetchedAt) throws Exception {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(32160), fetchedAt);
        json.put(StringDecoder.decode(87113), new JSONArray()
                .put(new JSONObject().put(StringDecoder.decode(1302), "unit-1"))
                .put(new JSONObject().put(StringDecoder.decode(1302), "unit-2")));
        return json;
    }

    private final AdListener2<Object> listener = new AdListener2<Object>() {
        @Override
        public void onAdLoaded(Object ad) {
            ended.countDown();
        }

        @Override
        public void onAdLoadFail(AdError e) {
            error[0] = e;
            ended.countDown();
        }
    };

    @Test
    public void heldSettingsTakeAPublicLoadOnToTheBidForTheirFirstEntry() throws Exception {
        SlotConfig held = SlotConfig.fromJson("placement-1", settings(System.currentTimeMillis()));
        AdCacheManager.getInstance().saveAd("placement-1", held, null);

        // What SDMInterstitialAd.load starts.
        AdConfig2 request = AdLoadChain.start(RuntimeEnvironment.getApplication(), "placement-1", 3,
                new SDMAdRequest(0, 0, null, null, null), listener, new BidAdHandler());

        // The bid's token fetch is posted to the main thread.
        for (int i = 0; i < 100 && !ended.await(100, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, ended.getCount());
        assertSame(held, request.slot);
        assertEquals("unit-1", request.item.slotId);
        // The bid's data request could not be sent, so the bid step ended the load.
        assertEquals(StringDecoder.decode(32290), error[0].getCode());
    }

    @Test
    public void aFetchedAnswerIsSavedAndTakesTheRequestOn() throws Exception {
        final List<AdConfig2> handedOn = new ArrayList<>();
        SlotSettingsHandler step = new SlotSettingsHandler();
        step.nextLoader = new AdLoader2() {
            @Override
            public boolean tryLoad(AdConfig2 ad) {
                handedOn.add(ad);
                return false;
            }
        };
        AdConfig2 request = new AdConfig2();
        request.placementId = "placement-1";
        AdRequestCallback callback = new AdRequestCallback(AdCacheManager.getInstance(),
                new AdRequest2("placement-1", null, new SlotSettingsHandler.Listener(step, request)));

        callback.onSuccess(0, settings(0L));

        assertEquals(1, handedOn.size());
        assertEquals("unit-1", request.item.slotId);
        // The answer is stamped with its fetch time, so the saved settings are valid.
        SlotConfig saved = AdCacheManager.getInstance().getCachedAd("placement-1");
        assertSame(request.slot, saved);
        assertTrue(!saved.isExpired());
    }

    @Test
    public void expiredHeldSettingsWaitForTheFetchWhoseFailureEndsTheLoad() throws Exception {
        long eightDaysAgo = System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000;
        AdCacheManager.getInstance().saveAd("placement-1", SlotConfig.fromJson("placement-1", settings(eightDaysAgo)), null);

        AdConfig2 request = AdLoadChain.start(RuntimeEnvironment.getApplication(), "placement-1", 3,
                new SDMAdRequest(0, 0, null, null, null), listener, new BidAdHandler());

        assertTrue(ended.await(15, TimeUnit.SECONDS));
        assertNull(request.slot);
        assertEquals(StringDecoder.decode(16974), error[0].getCode());
    }
}
