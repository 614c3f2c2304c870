package com.belrenor.adshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belrenor.account.Account;
import com.belrenor.adcallback.DelegateRegistry;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.events.ReportData;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMInterstitialAd;
import com.belrenor.sdk.api.format.SDMRewardedVideoAd;
import com.belrenor.sdk.basead.ui.BaseATActivity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A loaded rewarded or interstitial ad's show: the loader starts the ad activity, whose show, reward
 * and close reach the developer's listener; only the rewarded ad rewards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdActivityShowTest {
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Account loadedAd(String requestId) {
        Account ad = new Account() { };
        ad.ad = new AdData();
        ad.ad.title = "Ad title";
        ad.requestInfo = new AdRequestInfo();
        ad.requestInfo.requestId = requestId;
        ad.requestInfo.slotId = "placement-1";
        ad.reportData = new ReportData();
        ad.customEvents = new HashMap<>();
        return ad;
    }

    /** Runs the ad activity that the show started through its open and its close. */
    private void runAdActivity(String requestId) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseATActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(DelegateRegistry.instance.delegates.containsKey(requestId));
        ActivityController<BaseATActivity> controller = Robolectric.buildActivity(BaseATActivity.class, started).setup();
        controller.pause().stop().destroy();
        assertFalse(DelegateRegistry.instance.delegates.containsKey(requestId));
    }

    @Test
    public void rewardedShowRewardsAndCloses() throws Exception {
        CountDownLatch done = new CountDownLatch(3);
        SDMRewardedVideoAd rewarded = new SDMRewardedVideoAd();
        rewarded.mDevListener = new SDMRewardedVideoAd.Listener() {
            public void onAdLoaded() { }
            public void onAdLoadFail(AdError error) { }
            public void onAdPlayStart() { heard.add("show"); done.countDown(); }
            public void onAdPlayEnd() { }
            public void onAdPlayFailed(AdError error) { }
            public void onAdClick() { }
            public void onAdClose() { heard.add("close"); done.countDown(); }
            public void onDeeplinkCallback(boolean success) { }
            public void onAdReward() { heard.add("reward"); done.countDown(); }
        };
        rewarded.mCacheAd = loadedAd("req-reward");

        rewarded.show(host);
        assertNull(rewarded.mCacheAd);
        runAdActivity("req-reward");

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(heard.containsAll(java.util.Arrays.asList("show", "reward", "close")));
    }

    @Test
    public void interstitialShowAndCloseReachDeveloper() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        SDMInterstitialAd interstitial = new SDMInterstitialAd();
        interstitial.mDevListener = new SDMInterstitialAd.Listener() {
            public void onAdLoaded() { }
            public void onAdLoadFail(AdError error) { }
            public void onAdShow() { heard.add("show"); done.countDown(); }
            public void onAdClick() { }
            public void onAdClose() { heard.add("close"); done.countDown(); }
            public void onDeeplinkCallback(boolean success) { }
            public void onAdShowFail(AdError error) { }
            public void onAdVideoStart() { }
            public void onAdVideoEnd() { }
        };
        interstitial.mCacheAd = loadedAd("req-interstitial");

        interstitial.show(host);
        runAdActivity("req-interstitial");

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, heard.size());
        assertTrue(heard.containsAll(java.util.Arrays.asList("show", "close")));
    }
}
