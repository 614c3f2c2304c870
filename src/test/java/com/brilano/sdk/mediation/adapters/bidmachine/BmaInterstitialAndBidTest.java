package com.brilano.sdk.mediation.adapters.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The interstitial adapter's load and show, and the bid job: BidMachine's token becomes the adapter's bid request info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BmaInterstitialAndBidTest {

    private static Map<String, Object> serverExtra() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(2985), "bm-inter");
        map.put(StringDecoder.decode(16504), "source-1");
        return map;
    }

    @Test
    public void loadedInterstitialShowsAndCloses() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        final StringBuffer events = new StringBuffer();
        final CountDownLatch loaded = new CountDownLatch(1);
        BmaInterstitialAdapter adapter = new BmaInterstitialAdapter();
        adapter.internalLoad(activity, serverExtra(), new HashMap<String, Object>(), new ATCustomLoadListener() {
            @Override
            public void onAdCacheLoaded(BaseAd... baseAds) {
                loaded.countDown();
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
            }
        });
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        assertTrue(adapter.isAdReady());
        adapter.internalShow(activity, null, new CustomInterstitialEventListener() {
            @Override
            public void onInterstitialAdShow() {
                events.append("show;");
            }

            @Override
            public void onInterstitialAdClose() {
                events.append("close;");
            }

            @Override
            public void onInterstitialAdClicked() {
            }

            @Override
            public void onInterstitialAdVideoStart() {
                events.append("video;");
            }

            @Override
            public void onInterstitialAdVideoEnd() {
            }

            @Override
            public void onInterstitialAdVideoError(String errorCode, String errorMsg) {
                events.append("error;");
            }
        });
        assertEquals("video;show;close;", events.toString());
    }

    @Test
    public void bidTokenBecomesTheBidRequestInfo() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        final ATBidRequestInfo[] info = new ATBidRequestInfo[1];
        final CountDownLatch answered = new CountDownLatch(1);
        BmaInitManager.getInstance().requestBidInfo(activity, serverExtra(), 3, new ATBidRequestInfoListener() {
            @Override
            public void onSuccess(ATBidRequestInfo bidRequestInfo) {
                info[0] = bidRequestInfo;
                answered.countDown();
            }

            @Override
            public void onFailed(String errorInfo) {
                answered.countDown();
            }
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertTrue(info[0] instanceof BmaBidRequestInfo);
        assertEquals("Interstitial-", ((BmaBidRequestInfo) info[0]).placementId.substring(0, 13));
    }
}
