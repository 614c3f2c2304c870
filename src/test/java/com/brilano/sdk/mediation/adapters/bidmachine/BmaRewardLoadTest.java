package com.brilano.sdk.mediation.adapters.bidmachine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The rewarded adapter's job: it starts BidMachine, loads the placement's ad, and a show plays it and grants the reward once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BmaRewardLoadTest {

    private final StringBuffer events = new StringBuffer();
    /** The load is answered on the SDK's pool (the init manager finishes its start there). */
    private final CountDownLatch answered = new CountDownLatch(1);

    private final ATCustomLoadListener loadListener = new ATCustomLoadListener() {
        @Override
        public void onAdCacheLoaded(BaseAd... baseAds) {
            events.append("loaded;");
            answered.countDown();
        }

        @Override
        public void onAdLoadError(String errorCode, String errorMsg) {
            events.append("loadError;");
            answered.countDown();
        }
    };

    private final CustomRewardedVideoEventListener showListener = new CustomRewardedVideoEventListener() {
        @Override
        public void onRewardedVideoAdPlayStart() {
            events.append("start;");
        }

        @Override
        public void onRewardedVideoAdPlayEnd() {
            events.append("end;");
        }

        @Override
        public void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg) {
            events.append("playFailed;");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            events.append("closed;");
        }

        @Override
        public void onRewardedVideoAdPlayClicked() {
        }

        @Override
        public void onReward() {
            events.append("reward;");
        }
    };

    private static Map<String, Object> serverExtra(String placementId) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(2985), placementId);
        map.put(StringDecoder.decode(16504), "source-1");
        return map;
    }

    @Test
    public void loadedAdShowsOnceAndGrantsTheReward() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BmaRewardAdapter adapter = new BmaRewardAdapter();
        adapter.internalLoad(activity, serverExtra("bm-placement"), new HashMap<String, Object>(), loadListener);
        assertEquals(true, answered.await(5, TimeUnit.SECONDS));
        assertEquals("loaded;", events.toString());
        assertEquals(true, adapter.isAdReady());

        adapter.internalShow(activity, null, showListener);
        assertEquals("loaded;start;end;reward;closed;", events.toString());
        assertEquals(false, adapter.isAdReady());
        // a shown ad can't show again: the second show is a play failure
        adapter.internalShow(activity, null, showListener);
        assertEquals("loaded;start;end;reward;closed;playFailed;", events.toString());
    }

    @Test
    public void missingPlacementIdFailsTheLoadWithoutStartingTheSdk() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BmaRewardAdapter adapter = new BmaRewardAdapter();
        adapter.internalLoad(activity, serverExtra(""), new HashMap<String, Object>(), loadListener);
        assertEquals(true, answered.await(5, TimeUnit.SECONDS));
        assertEquals("loadError;", events.toString());
        assertEquals(false, adapter.isAdReady());
    }
}
