package com.brilano.sdk.rewardvideo.api;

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

/** The public rewarded video loads through the SDK's own RewardVideoManager, not a canned answer. */
@RunWith(RobolectricTestRunner.class)
public class ATRewardVideoAdTest {

    private static ATRewardVideoListener record(final AtomicReference<Object> result, final CountDownLatch done) {
        return new ATRewardVideoListener() {
            @Override public void onRewardedVideoAdLoaded() { result.set("loaded"); done.countDown(); }
            @Override public void onRewardedVideoAdFailed(AdError error) { result.set(error); done.countDown(); }
            @Override public void onRewardedVideoAdPlayStart(ATAdInfo info) { }
            @Override public void onRewardedVideoAdPlayEnd(ATAdInfo info) { }
            @Override public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) { result.set(error); done.countDown(); }
            @Override public void onRewardedVideoAdClosed(ATAdInfo info) { }
            @Override public void onRewardedVideoAdPlayClicked(ATAdInfo info) { }
            @Override public void onReward(ATAdInfo info) { }
        };
    }

    @Test
    public void loadWithoutPlacementSettingsFailsWithTheManagersError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        ATRewardVideoAd ad = new ATRewardVideoAd(app, "reward-without-settings");
        ad.setAdListener(record(result, done));

        ad.load();
        long end = System.currentTimeMillis() + 15000;
        while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }

        assertTrue(String.valueOf(result.get()), result.get() instanceof AdError);
        assertFalse(ad.isAdReady());
    }

    @Test
    public void anEmptyPlacementIdFailsTheLoad() {
        AtomicReference<Object> result = new AtomicReference<>();
        ATRewardVideoAd ad = new ATRewardVideoAd(RuntimeEnvironment.getApplication(), "");
        ad.setAdListener(record(result, new CountDownLatch(1)));

        ad.load();

        assertEquals(SigL360.d(16487), ((AdError) result.get()).getCode());
    }

    @Test
    public void anEmptyPlacementIdIsNotReadyAndFailsTheShow() {
        AtomicReference<Object> result = new AtomicReference<>();
        ATRewardVideoAd ad = new ATRewardVideoAd(RuntimeEnvironment.getApplication(), "");
        ad.setAdListener(record(result, new CountDownLatch(1)));

        assertFalse(ad.isAdReady());
        ad.show(null);

        assertEquals(SigL360.d(15404), ((AdError) result.get()).getCode());
    }
}
