package ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.yk.e.object.AdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adconfig.AdConfigData;
import lorveno.NativeAd;

/** The natural native through AppLovin MAX: its request creates the loader, whose MAX view reaches the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLovinNativeLoaderTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void naturalNativeHandsTheMaxViewToTheApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Probe probe = new Probe();
        AppLovinNativeLoader loader = (AppLovinNativeLoader) new NativeAd(activity, "natural-pos", probe).createAdView("max");
        loader.setup(activity, AdConfigData.fromJson(new JSONObject().put(com.StringDecoder.d(1966), "max")
                .put("unitId", "max-unit")), null, probe);
        loader.loadAd(activity, 300, 0, probe);
        for (int i = 0; i < 1500 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(events.toString(), "loaded", events.get(0));
        // AppLovinAdListener keeps the filling network and the price.
        assertTrue(loader.networkName, loader.networkName.endsWith("AppLovin"));
        assertEquals(0.001, loader.getRevenue(), 1e-9);
    }

    private final class Probe implements lorveno.AdLoadCallback2 {
        @Override public void onAdLoaded(View view) { if (view != null) events.add("loaded"); }
        @Override public void onAdShow(AdInfo info) { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdFail(int code, String msg) { events.add("fail " + msg); }
    }
}
