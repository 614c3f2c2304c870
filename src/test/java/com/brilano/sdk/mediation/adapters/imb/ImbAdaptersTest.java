package com.brilano.sdk.mediation.adapters.imb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.JobRegistryHolder;
import com.inmobi.media.NativeAdUnit;
import com.inmobi.media.RenderView;

import inmobiserver.InMobiAdServer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The InMobi adapters' jobs: the splash adapter refuses loads and maps formats 0 and 3 to the
 * native and interstitial adapters; the native adapter's load runs through InMobiNative and the SDK's
 * native ad unit (fetched from the ad server stand-in and rendered) and hands back an ImbNativeAd that
 * carries the ad's assets and counts its impression once its views are registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImbAdaptersTest {
    private final InMobiAdServer server = new InMobiAdServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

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
    public void nativeAdapterLoadsAnAdWithAssetsThatCountsItsImpression() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.ads.put(1002L, new JSONArray().put(new JSONObject().put("creativeId", "c-2").put("markup", "<html>ad</html>")));
        ImbAdapter adapter = new ImbAdapter();
        Loads loads = new Loads();
        adapter.internalLoad(activity, serverExtra("1002"), new HashMap<String, Object>(), loads);
        // The unit's fetch runs in its background job and posts the answer to the main looper; the
        // platform then tells the render view's client that the page finished.
        List<Job> jobs = new ArrayList<>();
        for (List<Job> list : JobRegistryHolder.instance.getValue().jobs.values()) jobs.addAll(list);
        for (Job job : jobs) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> job.join(continuation));
        shadowOf(Looper.getMainLooper()).idle();
        Field nativeAdField = ImbAdapter.class.getDeclaredField("nativeAd");
        nativeAdField.setAccessible(true);
        InMobiNative inMobiNative = ((ImbNativeAd) nativeAdField.get(adapter)).inMobiNative;
        Field unitField = InMobiNative.class.getDeclaredField("unit");
        unitField.setAccessible(true);
        RenderView view = ((NativeAdUnit) unitField.get(inMobiNative)).adViews.get(0);
        shadowOf(view).getWebViewClient().onPageFinished(view, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(loads.ads);
        ImbNativeAd ad = (ImbNativeAd) loads.ads[0];
        assertNotNull(ad.getTitle());
        assertNotNull(ad.getCallToActionText());
        assertSame(view, ((FrameLayout) ad.getAdMediaView()).getChildAt(0));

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
