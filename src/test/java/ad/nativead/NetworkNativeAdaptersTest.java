package ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.yk.e.object.AdInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adconfig.AdConfigData;
import lorveno.InterstitialAd2;
import lorveno.NativeAdRequest;

/**
 * The Facebook and Bigo world-native adapters and the Vungle material adapter: their request
 * creates them for their network, and they load that network's ad for the item's placement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkNativeAdaptersTest {
    private Activity activity;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private View lastView;
    private final Probe probe = new Probe();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static AdConfigData item(String platform, String unitId) throws Exception {
        return AdConfigData.fromJson(new JSONObject().put(com.StringDecoder.d(1966), platform).put("unitId", unitId));
    }

    @Test
    public void facebookWorldNativeLoadsTheBannerAdOfItsPlacement() throws Exception {
        FacebookNativeLoader loader = (FacebookNativeLoader) new NativeAdRequest(activity, "world-pos", probe).createAdView("facebook");
        loader.setup(activity, item("facebook", "fb-world"), null, probe);
        loader.load(activity, probe);
        ShadowLooper.idleMainLooper();
        assertEquals("fb-world", loader.nativeAd.getPlacementId());
        assertTrue(loader.nativeAd.isAdLoaded());
        // The loaded ad goes to the render task, whose layout is under a hidden name: the item fails there.
        assertEquals(Arrays.asList("fail"), events);
    }

    @Test
    public void vungleMaterialStartsVungleAndLoadsItsNativeAd() throws Exception {
        ad.nativecards.VungleNativeLoader loader =
                (ad.nativecards.VungleNativeLoader) new InterstitialAd2(activity, "pause-pos", probe).createAdView("vungle");
        loader.setup(activity, item("vungle", "vg-pause"), null, probe);
        loader.load(activity, probe);
        ShadowLooper.idleMainLooper();
        // Vungle's native ad is drawn by the app: the material hands no view of its own.
        assertEquals(Arrays.asList("loaded null"), events);
        assertTrue(loader.nativeAdData != null);
    }

    @Test
    public void bigoWorldNativeRendersTheAdOfItsSlot() throws Exception {
        bigoserver.BigoAdServer bigo = new bigoserver.BigoAdServer();
        bigo.slots.put("bg-world", 1);
        bigo.ads.put("bg-world", new JSONArray().put(new JSONObject().put("id", "w-1").put("adtype", 1)
                .put("title", "Drama Plus").put("description", "New episodes").put("cta", "Install")));
        // Another test class may hold the stand-in's port for its run: wait until it is free.
        long end = System.currentTimeMillis() + 300_000;
        while (true) {
            try {
                bigo.start();
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
        try {
            com.yk.ads.AdSdkInitializer.initBigo(activity, "10001", new com.yk.e.inf.IComCallback() {
                @Override public void onSuccess() { }
                @Override public void onFailed(int code, String message) { }
            });
            for (int i = 0; i < 300 && (sg.bigo.ads.BigoAdSdk.getLoader() == null || sg.bigo.ads.BigoAdSdk.getLoader().d_3.f == 0L); i++) {
                // The SDK's config load comes due on the simulated clock, 8 s after init.
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            MrecReqCallback loader = (MrecReqCallback) new NativeAdRequest(activity, "world-pos", probe).createAdView("bigo");
            loader.setup(activity, item("bigo", "bg-world"), null, probe);
            loader.widthPx = 300;
            loader.load(activity, probe);
            for (int i = 0; i < 1500 && events.isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            // The width asked; the height follows the native media's 1000x570 ratio.
            assertEquals(Arrays.asList("loaded 300x171"), events);
            TextView title = (TextView) ((LinearLayout) lastView).getChildAt(0);
            assertEquals("Drama Plus", title.getText().toString());
        } finally {
            bigo.stop();
        }
    }

    private final class Probe implements lorveno.AdLoadCallback, lorveno.MaterialLoadCallback {
        @Override
        public void onAdLoaded(View view) {
            lastView = view;
            events.add(view == null ? "loaded null"
                    : "loaded " + view.getLayoutParams().width + "x" + view.getLayoutParams().height);
        }

        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdShow(AdInfo info) { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdFail(int code, String msg) { events.add("fail"); }
    }
}
