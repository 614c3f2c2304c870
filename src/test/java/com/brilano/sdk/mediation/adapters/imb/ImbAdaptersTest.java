package com.brilano.sdk.mediation.adapters.imb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The InMobi adapters' jobs: the splash adapter refuses loads and maps formats 0 and 3 to the
 * native and interstitial adapters; the native adapter hands back an ImbNativeAd that carries the
 * ad's assets and counts its impression once its views are registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImbAdaptersTest {

    private static Map<String, Object> serverExtra(String placementId) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(2985), placementId);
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

    @Test
    public void splashAdapterFailsItsLoadAndMapsFormatsToTheOtherAdapters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImbSplashAdapter adapter = new ImbSplashAdapter();
        Loads loads = new Loads();
        adapter.internalLoad(activity, serverExtra("1001"), new HashMap<String, Object>(), loads);
        assertEquals(StringDecoder.decode(16803), loads.errorMsg);
        assertFalse(adapter.isAdReady());
        assertEquals("1001", adapter.getNetworkPlacementId());
        assertSame(ImbAdapter.class, adapter.getFormatAdapterMap().get(0));
        assertSame(ImbInterstitialAdapter.class, adapter.getFormatAdapterMap().get(3));
    }

    @Test
    public void nativeAdapterLoadsAnAdWithAssetsThatCountsItsImpression() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImbAdapter adapter = new ImbAdapter();
        Loads loads = new Loads();
        adapter.internalLoad(activity, serverExtra("1002"), new HashMap<String, Object>(), loads);
        assertNotNull(loads.ads);
        ImbNativeAd ad = (ImbNativeAd) loads.ads[0];
        assertNotNull(ad.getTitle());
        assertNotNull(ad.getCallToActionText());
        assertNotNull(ad.getAdMediaView());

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
        info.clickViewList.add(title);
        ad.prepare(root, info);
        assertEquals(1, impressions[0]);
    }

    @Test
    public void nativeAdapterFailsAPlacementThatIsNotANumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImbAdapter adapter = new ImbAdapter();
        Loads loads = new Loads();
        adapter.internalLoad(activity, serverExtra("not-a-number"), new HashMap<String, Object>(), loads);
        assertTrue(loads.ads == null && loads.errorMsg != null);
    }
}
