package com.brilano.sdk.mediation.adapters.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The banner and native adapters' jobs: a loaded banner counts its impression once it is on screen; a loaded native ad carries its assets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BmaBannerAndNativeTest {

    private static Map<String, Object> serverExtra(String placementId) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(2985), placementId);
        map.put(StringDecoder.decode(16504), "source-1");
        return map;
    }

    private static final class Loads implements ATCustomLoadListener {
        final CountDownLatch answered = new CountDownLatch(1);
        BaseAd[] ads;

        @Override
        public void onAdCacheLoaded(BaseAd... baseAds) {
            ads = baseAds;
            answered.countDown();
        }

        @Override
        public void onAdLoadError(String errorCode, String errorMsg) {
            answered.countDown();
        }
    }

    @Test
    public void loadedBannerCountsItsImpressionWhenAttached() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BmaBannerAdapter adapter = new BmaBannerAdapter();
        Loads loads = new Loads();
        adapter.internalLoad(activity, serverExtra("bm-banner"), new HashMap<String, Object>(), loads);
        assertTrue(loads.answered.await(5, TimeUnit.SECONDS));
        assertTrue(adapter.isAdReady());
        final int[] shows = new int[1];
        adapter.setAdEventListener(new CustomBannerEventListener() {
            @Override
            public void onBannerAdShow() {
                shows[0]++;
            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdClose() {
            }
        });
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(adapter.getBannerView());
        assertEquals(1, shows[0]);
    }

    @Test
    public void loadedNativeAdCarriesItsAssets() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BmaAdapter adapter = new BmaAdapter();
        Loads loads = new Loads();
        adapter.internalLoad(activity, serverExtra("bm-native"), new HashMap<String, Object>(), loads);
        assertTrue(loads.answered.await(5, TimeUnit.SECONDS));
        assertEquals(1, loads.ads.length);
        CustomNativeAd ad = (CustomNativeAd) loads.ads[0];
        assertEquals("Ad", ad.getTitle());
        assertEquals("Open", ad.getCallToActionText());
    }
}
