package com.belrenor.webview3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.error.ApiError;
import com.belrenor.filecache.CacheStore;
import com.belrenor.model2.AdCampaign;
import com.belrenor.model2.Campaign3;
import com.belrenor.offer.OfferCache;
import com.belrenor.reward.ReportData;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.video.ShowRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A reward load keeps its valid offers, preloads them through the shared WebViewLoader and tells its
 * offer cache: complete once the first offer's video is held, fail when the load has no unit setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardLoadTest {

    private static final class Outcome implements OfferCache {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<ApiError> error = new AtomicReference<>();
        volatile boolean completed;

        @Override
        public void refresh() {
        }

        @Override
        public void complete() {
            completed = true;
            done.countDown();
        }

        @Override
        public void fail(ApiError e) {
            error.set(e);
            done.countDown();
        }
    }

    private static AdCampaign campaignWithVideo(String video) {
        Campaign3 offer = new Campaign3();
        offer.adId = "offer1";
        offer.primaryQuery = "req1";
        offer.isVideo = true;
        offer.shortDescription = video;
        AdCampaign campaign = new AdCampaign();
        campaign.items = new ArrayList<>();
        campaign.items.add(offer);
        return campaign;
    }

    @Test
    public void aLoadWhoseVideoIsHeldCompletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        CacheStore.instance.markCached("http://127.0.0.1/v1.mp4", true);
        RewardAdLoader loader = new RewardAdLoader(app, "user1", "placement1");
        loader.setAdConfig(new AdUnitConfig());
        Outcome outcome = new Outcome();
        loader.offerCache = outcome;

        loader.loadOffers(campaignWithVideo("http://127.0.0.1/v1.mp4"));
        for (int i = 0; i < 100 && outcome.done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            outcome.done.await(50, TimeUnit.MILLISECONDS);
        }

        assertEquals(0, outcome.done.getCount());
        assertTrue(outcome.completed);
        assertEquals("placement1", ((Campaign3) loader.offerList.get(0)).appName);
    }

    @Test
    public void aLoadWithoutUnitSettingFails() {
        Application app = RuntimeEnvironment.getApplication();
        RewardAdLoader loader = new RewardAdLoader(app, "user1", "placement2");
        Outcome outcome = new Outcome();
        loader.offerCache = outcome;

        loader.loadOffers(campaignWithVideo("http://127.0.0.1/v2.mp4"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(880002, outcome.error.get().code);
    }
    @Test
    public void aLoadWhoseVideoCannotBeFetchedFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        RewardAdLoader loader = new RewardAdLoader(app, "user1", "placement3");
        loader.setAdConfig(new AdUnitConfig());
        Outcome outcome = new Outcome();
        loader.offerCache = outcome;

        loader.loadOffers(campaignWithVideo("http://127.0.0.1:1/v3.mp4"));
        for (int i = 0; i < 100 && outcome.done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            outcome.done.await(50, TimeUnit.MILLISECONDS);
        }

        assertEquals(880004, outcome.error.get().code);
    }

    @Test
    public void aSecondFailureOfOneLoadIsReportedOnce() {
        RewardAdLoader loader = new RewardAdLoader(RuntimeEnvironment.getApplication(), "user1", "placement4");
        List<ApiError> failures = new ArrayList<>();
        loader.offerCache = new OfferCache() {
            @Override public void refresh() { }
            @Override public void complete() { }
            @Override public void fail(ApiError e) { failures.add(e); }
        };

        loader.sendError(3, "first");
        loader.sendError(3, "second");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
    }

    @Test
    public void aShowWithNoStoredOffersFailsAsNoOffer() {
        RewardAdLoader loader = new RewardAdLoader(RuntimeEnvironment.getApplication(), "user1", "placement5");
        String[] failure = {null};

        loader.showRewardVideo(null, new ShowRequest() {
            @Override public void onAdShow() { }
            @Override public void onEndcardShow() { }
            @Override public void onVideoComplete() { }
            @Override public void onShowFail(String message) { failure[0] = message; }
            @Override public void onAdClose(boolean completed, ReportData reward) { }
            @Override public void onAdCloseWithIVReward(boolean completed, int rewardAmount) { }
        }, "", 0, "session1", null);

        assertEquals(StringDecoder.decode(31102), failure[0]);
    }
}
