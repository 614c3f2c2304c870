package com.brilano.sdk.mediation.adapters.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.SigL360;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The AdMob adapters' jobs: a splash (app-open ad) loads and shows, a native ad loads with its
 * texts, a banner with deferred impressions reports its show once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdmobAdaptersTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private ATCustomLoadListener loadListener(final List<BaseAd> ads) {
        return new ATCustomLoadListener() {
            @Override
            public void onAdCacheLoaded(BaseAd... baseAds) {
                for (BaseAd ad : baseAds) ads.add(ad);
                events.add("loaded");
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                events.add("error " + errorMsg);
            }
        };
    }

    private static Map<String, Object> placement(String id) {
        Map<String, Object> server = new HashMap<>();
        server.put(SigL360.d(2985), id);
        return server;
    }

    @Test
    public void splashLoadsThenShowsAndDismisses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAdSplashAdapter adapter = new GoogleAdSplashAdapter();
        adapter.internalLoad(activity, placement("open-1"), new HashMap<String, Object>(), loadListener(new CopyOnWriteArrayList<BaseAd>()));
        waitFor(1);
        assertEquals(List.of("loaded"), events);
        assertTrue(adapter.isAdReady());

        adapter.internalShow(activity, new FrameLayout(activity), new CustomSplashEventListener() {
            @Override
            public void onSplashAdShow() {
                events.add("show");
            }

            @Override
            public void onSplashAdClicked() {
                events.add("click");
            }

            @Override
            public void onSplashAdDismiss() {
                events.add("dismiss");
            }

            @Override
            public void onSplashAdShowFail(AdError error) {
                events.add("fail");
            }
        });
        assertEquals(List.of("loaded", "show", "dismiss"), events);
    }

    @Test
    public void nativeLoadsWithItsTextsAndAnEmptyPlacementFails() throws Exception {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        List<BaseAd> ads = new CopyOnWriteArrayList<>();
        AdmobAdapter adapter = new AdmobAdapter();
        adapter.internalLoad(context, placement("native-1"), new HashMap<String, Object>(), loadListener(ads));
        waitFor(1);
        assertEquals(List.of("loaded"), events);
        AdmobNativeAd ad = (AdmobNativeAd) ads.get(0);
        assertTrue(ad.getTitle().contains("native-1"));
        assertTrue(ad.isValid());

        adapter.internalLoad(context, new HashMap<String, Object>(), new HashMap<String, Object>(), loadListener(ads));
        assertEquals("error " + SigL360.d(58548), events.get(1));
    }

    @Test
    public void deferredBannerShowIsReportedOnce() throws Exception {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        AdmobBannerAdapter adapter = new AdmobBannerAdapter();
        adapter.setAdEventListener(new CustomBannerEventListener() {
            @Override
            public void onBannerAdShow() {
                events.add("show");
            }

            @Override
            public void onBannerAdClicked() {
                events.add("click");
            }

            @Override
            public void onBannerAdClose() {
                events.add("close");
            }
        });
        Map<String, Object> server = placement("banner-1");
        server.put(SigL360.d(16792), 1);
        adapter.internalLoad(context, server, new HashMap<String, Object>(), loadListener(new CopyOnWriteArrayList<BaseAd>()));
        waitFor(2);
        for (int i = 0; i < 70; i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(List.of("loaded", "show"), events);
        assertTrue(adapter.getBannerView() != null);
    }
}
