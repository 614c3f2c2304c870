package com.belrenor.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.belrenor.account.Account;
import com.belrenor.account.InterstitialAccount;
import com.belrenor.account.NativeBaseAd;
import com.belrenor.ad.offer.AdOffer;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.errors.AdListener2;
import com.belrenor.events.ReportData;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bid load's second step: BidAdHandler makes the account of the request's format and ends the
 * request through the account's callbacks (ActivationCallback) in the loader chain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BidAdLoadTest {
    private final List<Object> loaded = new ArrayList<>();
    private final List<AdError> failed = new ArrayList<>();

    @Before
    public void setUp() {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
    }

    private AdConfig2 request(int type, Map<String, Object> extras, Map<String, Object> customEvents) {
        AdOffer offer = new AdOffer(true, 1.0, "request-1", "7", "network", "", "USD");
        offer.token = "token-1";
        AdItem item = new AdItem();
        item.offer = offer;
        item.itemToken = "token-1";
        item.extras = extras;
        AdConfig2 request = new AdConfig2();
        request.context = RuntimeEnvironment.getApplication();
        request.type = type;
        request.offer = offer;
        request.item = item;
        request.slot = new SlotConfig("slot-1");
        request.requestInfo = new AdRequestInfo();
        request.requestInfo.adType = 67;
        request.reportData = new ReportData();
        request.adRequest = new SDMAdRequest(0, 0, null, null, customEvents);
        request.listener = new AdListener2<Object>() {
            @Override
            public void onAdLoaded(Object ad) {
                loaded.add(ad);
            }

            @Override
            public void onAdLoadFail(AdError error) {
                failed.add(error);
            }
        };
        return request;
    }

    @Test
    public void aDirectCachedResultEndsTheRequestWithTheAccountOfItsFormat() {
        Map<String, Object> customEvents = new HashMap<>();
        customEvents.put(StringDecoder.decode(32217), 1);
        AdConfig2 request = request(0, null, customEvents);

        new BidAdHandler().load(request);

        assertTrue(failed.isEmpty());
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0) instanceof NativeBaseAd);
        Account account = (Account) loaded.get(0);
        assertSame(request.reportData, account.reportData);
        assertSame(request.requestInfo, account.requestInfo);
    }

    @Test
    public void aRequestWithNoPlatformFailsThroughTheAccountCallback() {
        AdConfig2 request = request(3, null, null);

        new BidAdHandler().load(request);

        assertTrue(loaded.isEmpty());
        assertEquals(1, failed.size());
        assertNotNull(request.error);
    }

    @Test
    public void typeSixtySevenInterstitialOptionTurnsTheAutoDownloadOn() {
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decode(16809), "1");
        Map<String, Object> customEvents = new HashMap<>();
        customEvents.put(StringDecoder.decode(32217), 1);
        AdConfig2 request = request(3, extras, customEvents);

        new BidAdHandler().load(request);

        assertTrue(request.params.autoDownloadEnabled);
        assertTrue(loaded.get(0) instanceof InterstitialAccount);

        extras.put(StringDecoder.decode(16809), "0");
        AdConfig2 off = request(3, extras, customEvents);
        new BidAdHandler().load(off);
        assertFalse(off.params.autoDownloadEnabled);
    }

    @Test
    public void anOfferWhoseTokenIsNotTheItemsIsRefused() {
        AdConfig2 request = request(0, null, null);
        request.item.itemToken = "other";

        new BidAdHandler().load(request);

        assertTrue(loaded.isEmpty());
        assertEquals(1, failed.size());
        assertNull(request.result);
    }
}
