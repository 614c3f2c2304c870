package com.brilano.sdk.rewardvideo.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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

    @Test
    public void loadWithoutPlacementSettingsFailsWithTheManagersError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        ATRewardVideoAd ad = new ATRewardVideoAd(app, "reward-without-settings");
        ad.setAdListener(new ATRewardVideoListener() {
            @Override public void onRewardedVideoAdLoaded() { result.set("loaded"); done.countDown(); }
            @Override public void onRewardedVideoAdFailed(AdError error) { result.set(error); done.countDown(); }
            @Override public void onRewardedVideoAdPlayStart(ATAdInfo info) { }
            @Override public void onRewardedVideoAdPlayEnd(ATAdInfo info) { }
            @Override public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) { }
            @Override public void onRewardedVideoAdClosed(ATAdInfo info) { }
            @Override public void onRewardedVideoAdPlayClicked(ATAdInfo info) { }
            @Override public void onReward(ATAdInfo info) { }
        });

        ad.load();
        long end = System.currentTimeMillis() + 15000;
        while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }

        assertTrue(String.valueOf(result.get()), result.get() instanceof AdError);
        assertFalse(ad.isAdReady());
    }
}
