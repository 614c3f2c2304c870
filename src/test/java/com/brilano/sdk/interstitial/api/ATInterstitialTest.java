package com.brilano.sdk.interstitial.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The public interstitial loads through the SDK's own placement manager, not a canned answer. */
@RunWith(RobolectricTestRunner.class)
public class ATInterstitialTest {

    private static ATInterstitialListener record(final AtomicReference<Object> result, final CountDownLatch done) {
        return new ATInterstitialListener() {
            @Override public void onInterstitialAdLoaded() { result.set("loaded"); done.countDown(); }
            @Override public void onInterstitialAdLoadFail(AdError error) { result.set(error); done.countDown(); }
            @Override public void onInterstitialAdClicked(ATAdInfo info) { }
            @Override public void onInterstitialAdShow(ATAdInfo info) { }
            @Override public void onInterstitialAdClose(ATAdInfo info) { }
            @Override public void onInterstitialAdVideoStart(ATAdInfo info) { }
            @Override public void onInterstitialAdVideoEnd(ATAdInfo info) { }
            @Override public void onInterstitialAdVideoError(AdError error) { result.set(error); done.countDown(); }
        };
    }

    @Test
    public void loadWithoutPlacementSettingsFailsWithTheManagersError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        ATInterstitial interstitial = new ATInterstitial(app, "inter-without-settings");
        interstitial.setAdListener(record(result, done));

        interstitial.load();
        long end = System.currentTimeMillis() + 15000;
        while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }

        assertTrue(String.valueOf(result.get()), result.get() instanceof AdError);
        assertFalse(interstitial.isAdReady());
    }

    @Test
    public void anEmptyPlacementIdFailsTheLoad() {
        AtomicReference<Object> result = new AtomicReference<>();
        ATInterstitial interstitial = new ATInterstitial(RuntimeEnvironment.getApplication(), "");
        interstitial.setAdListener(record(result, new CountDownLatch(1)));

        interstitial.load();

        assertEquals(SigL360.d(16487), ((AdError) result.get()).getCode());
    }

    @Test
    public void anEmptyPlacementIdIsNotReadyAndFailsTheShow() {
        AtomicReference<Object> result = new AtomicReference<>();
        ATInterstitial interstitial = new ATInterstitial(RuntimeEnvironment.getApplication(), "");
        interstitial.setAdListener(record(result, new CountDownLatch(1)));

        assertFalse(interstitial.isAdReady());
        interstitial.show(null, "");

        assertEquals(SigL360.d(6394), ((AdError) result.get()).getCode());
    }
}
