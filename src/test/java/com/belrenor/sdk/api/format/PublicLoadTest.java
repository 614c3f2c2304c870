package com.belrenor.sdk.api.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.belrenor.core.SdkCore;
import com.belrenor.errors.NativeAdWrapper;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferNative;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A public ad's load runs the loader chain (activation.AdLoadChain) and its end reaches the
 * developer through the format's load listener; a load while one runs is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PublicLoadTest {
    private final CountDownLatch heard = new CountDownLatch(1);
    private final AdError[] error = {null};

    @After
    public void tearDown() {
        SdkCore core = SdkCore.getInstance();
        core.initialized = false;
        core.validated = false;
        core.started = false;
        core.appId = null;
        core.appKey = null;
    }

    private SDMInterstitialAd interstitial() {
        SDMInterstitialAd ad = new SDMInterstitialAd();
        ad.mDevListener = new SDMInterstitialAd.Listener() {
            public void onAdLoaded() { }
            public void onAdLoadFail(AdError e) { error[0] = e; heard.countDown(); }
            public void onAdShow() { }
            public void onAdClick() { }
            public void onAdClose() { }
            public void onDeeplinkCallback(boolean success) { }
            public void onAdShowFail(AdError e) { }
            public void onAdVideoStart() { }
            public void onAdVideoEnd() { }
        };
        return ad;
    }

    @Test
    public void aLoadBeforeTheSdkStartsEndsAtTheReadyCheckAndFreesTheAd() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        SDMInterstitialAd ad = interstitial();

        ad.load(RuntimeEnvironment.getApplication(), "placement-1", new SDMAdRequest(0, 0, null, null, null));

        assertTrue(heard.await(5, TimeUnit.SECONDS));
        assertEquals(SigL360.d(32543), error[0].getCode());
        assertFalse(ad.isLoading);
    }

    @Test
    public void aLoadWhileOneRunsIsRefused() throws Exception {
        SDMInterstitialAd ad = interstitial();
        ad.isLoading = true;

        ad.load(RuntimeEnvironment.getApplication(), "placement-1", null);

        assertTrue(heard.await(5, TimeUnit.SECONDS));
        assertEquals(SigL360.d(16931), error[0].getCode());
        assertTrue(ad.isLoading);
    }

    @Test
    public void aStartedSdkWithoutPlacementSettingsEndsAtTheirFetch() throws Exception {
        SdkCore core = SdkCore.getInstance();
        core.appContext = RuntimeEnvironment.getApplication();
        core.initialized = true;
        core.validated = true;
        core.started = true;
        core.appId = "app-1";
        core.appKey = "key-1";
        SDMNative ad = new SDMNative();
        ad.mDevListener = new SDMNative.Listener() {
            public void onAdLoaded(NativeAdWrapper wrapper) { }
            public void onAdLoadFail(AdError e) { error[0] = e; heard.countDown(); }
        };

        // No bid is handed in and no settings are held, so the settings step fetches them; the
        // fetch fails and ends the load with its error.
        ad.load(RuntimeEnvironment.getApplication(), "placement-1", new SDMAdRequest(0, 0, null, null, null));

        assertTrue(heard.await(15, TimeUnit.SECONDS));
        assertEquals(SigL360.d(16974), error[0].getCode());
        assertFalse(ad.isLoading);
    }

    @Test
    public void anOwnOfferLoadEndsThroughTheOwnOfferListener() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        SDMMyOfferNative ad = new SDMMyOfferNative();
        ad.mDevListener = new SDMMyOfferNative.Listener() {
            public void onAdLoaded(NativeAdWrapper wrapper) { }
            public void onAdLoadFail(AdError e) { error[0] = e; heard.countDown(); }
        };

        ad.load(RuntimeEnvironment.getApplication(), "", new SDMAdRequest(0, 0, null, null, null));

        assertTrue(heard.await(5, TimeUnit.SECONDS));
        assertEquals(SigL360.d(16931), error[0].getCode());
    }
}
