package ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.yk.e.object.AdInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.render.PangleNativeRenderer;
import adconfig.AdConfigData;
import lorveno.NativeAd;
import lorveno.NativeAdRequest;

/**
 * The Pangle native adapters of the world, natural and material formats: their request creates
 * them, the Pangle native ad they load is rendered at the asked size and handed to the app, then
 * shown and clicked; the click reaches the SDK's native click handler. The world and natural
 * renderer's layout is under a hidden name: the test hands the renderer its views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PangleNativeAdaptersTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    private final Probe probe = new Probe();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set by the SDK's init: the native ad's views are made in it.
        AppContext.setContext(activity.getApplicationContext());
    }

    private PangleNativeRenderer rendererWithItsViews() {
        PangleNativeRenderer renderer = new PangleNativeRenderer(activity);
        RelativeLayout layout = new RelativeLayout(activity);
        renderer.rootLayout = new LinearLayout(activity);
        layout.addView(renderer.rootLayout, new RelativeLayout.LayoutParams(10, 10));
        renderer.layoutView = layout;
        renderer.titleView = new TextView(activity);
        renderer.descView = new TextView(activity);
        renderer.iconView = new ImageView(activity);
        renderer.adChoiceView = new ImageView(activity);
        renderer.ctaButton = new Button(activity);
        renderer.logoContainer = new RelativeLayout(activity);
        renderer.mediaContainer = new FrameLayout(activity);
        renderer.rootLayout.addView(renderer.mediaContainer);
        renderer.rootLayout.addView(renderer.ctaButton);
        return renderer;
    }

    private static AdConfigData pangleItem() throws Exception {
        return AdConfigData.fromJson(new JSONObject().put(com.StringDecoder.d(1966), "pangle").put("unitId", "slot-1")
                .put("width", 1056).put("height", 465));
    }

    @Test
    public void worldNativeRendersAtTheAskedWidthThenShowsAndClicks() throws Exception {
        PangleNativeLoader loader = (PangleNativeLoader) new NativeAdRequest(activity, "world-pos", probe).createAdView("pangle");
        loader.setup(activity, pangleItem(), null, probe);
        loader.callback = probe;
        loader.widthPx = 300;
        loader.helper = rendererWithItsViews();
        PAGNativeAd.loadAd(loader.config.slotId, new PAGNativeRequest(), loader.pangleAdListener);
        ShadowLooper.idleMainLooper();
        // The height follows the ad's 1056x465 ratio.
        assertEquals(Arrays.asList("loaded 300x132"), events);
        assertEquals("Ad slot-1", loader.helper.titleView.getText().toString());
        assertSame(loader.helper.layoutView, lastView);
        // The app places the view: the ad is shown, and its button clicks it.
        activity.setContentView(lastView);
        ShadowLooper.idleMainLooper();
        // The SDK's click handler drops a click that follows the last one within half a second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        loader.helper.ctaButton.performClick();
        assertEquals(Arrays.asList("loaded 300x132", "show", "click"), events);
        // The SDK's native click handler (NativeAdRender) opened the ad's landing page.
        Intent landing = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals("about:blank", landing.getDataString());
    }

    @Test
    public void naturalNativeRendersAtTheAskedHeight() throws Exception {
        ads.nativead.PangleNativeLoader loader =
                (ads.nativead.PangleNativeLoader) new NativeAd(activity, "natural-pos", probe).createAdView("pangle");
        loader.setup(activity, pangleItem(), null, probe);
        loader.callback = probe;
        loader.bannerHeight = 93;
        loader.renderer = rendererWithItsViews();
        PAGNativeAd.loadAd(loader.adConfig.slotId, new PAGNativeRequest(), loader.loadListener);
        ShadowLooper.idleMainLooper();
        // The width follows the ad's ratio: 93 * 1056 / 465.
        assertEquals(Arrays.asList("loaded 211x93"), events);
    }

    @Test
    public void materialStartsPangleThenHandsItsViewThenShowsAndClicks() throws Exception {
        ad.nativecards.PangleNativeLoader loader =
                (ad.nativecards.PangleNativeLoader) new lorveno.InterstitialAd2(activity, "pause-pos", probe).createAdView("pangle");
        loader.setup(activity, pangleItem(), null, probe);
        loader.width = 200;
        loader.load(activity, probe);
        // Pangle starts on a thread of its own and answers on the main thread.
        for (int i = 0; i < 1500 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("loaded 200x88"), events);
        activity.setContentView(lastView);
        ShadowLooper.idleMainLooper();
        lastView.performClick();
        assertEquals(Arrays.asList("loaded 200x88", "show", "click"), events);
    }

    private View lastView;

    private final class Probe implements com.yk.e.callBack.MainWdNativeAdCallback, com.yk.e.callBack.MainNativeAdCallBack,
            lorveno.MaterialLoadCallback {
        @Override
        public void onAdLoaded(View view) {
            lastView = view;
            events.add("loaded " + view.getLayoutParams().width + "x" + view.getLayoutParams().height);
        }

        @Override public void onAdShow(AdInfo info) { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdFail(int code, String msg) { events.add("fail " + msg); }
    }
}
