package com.brilano.sdk.mediation.adapters.yandex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The Yandex splash adapter's jobs: it loads an app-open ad for its placement and shows it once
 * (a second show fails and dismisses with type 99); a placement without an id fails at once; its
 * format 0 is the native adapter, whose ad counts its impression once the app's views are bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YandexAdaptersTest {

    private static Map<String, Object> serverExtra(String placementId) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.d(2985), placementId);
        return map;
    }

    private static final class Loads implements ATCustomLoadListener {
        BaseAd[] ads;
        String errorMsg;

        @Override
        public void onAdCacheLoaded(BaseAd... baseAds) {
            ads = baseAds;
        }

        @Override
        public void onAdLoadError(String errorCode, String msg) {
            errorMsg = msg;
        }
    }

    private static final class Shows implements CustomSplashEventListener {
        int shown;
        int dismissed;
        int failed;

        @Override
        public void onSplashAdShow() {
            shown++;
        }

        @Override
        public void onSplashAdClicked() {
        }

        @Override
        public void onSplashAdDismiss() {
            dismissed++;
        }

        @Override
        public void onSplashAdShowFail(AdError error) {
            failed++;
        }
    }

    @Test
    public void splashAdapterLoadsAnAppOpenAdAndShowsItOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YandexSplashAdapter adapter = new YandexSplashAdapter();
        Loads loads = new Loads();
        adapter.internalLoad(activity, serverExtra("R-M-1"), new HashMap<String, Object>(), loads);
        assertTrue(adapter.isAdReady());

        Shows shows = new Shows();
        adapter.internalShow(activity, null, shows);
        assertEquals(1, shows.shown);
        assertEquals(0, shows.failed);

        adapter.internalShow(activity, null, shows);
        assertEquals(1, shows.failed);
        assertEquals(1, shows.dismissed);
        assertEquals(99, adapter.getDismissType());
    }

    @Test
    public void splashAdapterFailsAPlacementWithoutAnId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YandexSplashAdapter adapter = new YandexSplashAdapter();
        Loads loads = new Loads();
        adapter.internalLoad(activity, serverExtra(""), new HashMap<String, Object>(), loads);
        assertEquals(StringDecoder.d(6395), loads.errorMsg);
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void nativeFormatLoadsAnAdThatCountsItsImpressionWhenBound() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Class<? extends ATBaseAdAdapter> nativeClass = new YandexSplashAdapter().getFormatAdapterMap().get(0);
        ATBaseAdAdapter adapter = nativeClass.getDeclaredConstructor().newInstance();
        Loads loads = new Loads();
        adapter.internalLoad(activity, serverExtra("R-M-2"), new HashMap<String, Object>(), loads);
        assertNotNull(loads.ads);
        CustomNativeAd ad = (CustomNativeAd) loads.ads[0];
        assertNotNull(ad.getTitle());

        final int[] impressions = new int[1];
        ad.setNativeEventListener(new CustomNativeAd.NativeEventListener() {
            @Override
            public void onAdImpressed() {
                impressions[0]++;
            }

            @Override
            public void onAdClicked() {
            }
        });
        FrameLayout root = new FrameLayout(activity);
        TextView title = new TextView(activity);
        root.addView(title);
        ATNativePrepareInfo info = new ATNativePrepareInfo();
        info.setTitleView(title);
        ad.prepare(root, info);
        assertEquals(1, impressions[0]);
    }
}
