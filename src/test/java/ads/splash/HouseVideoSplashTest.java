package ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import com.yk.e.object.AdInfo;
import com.yk.e.object.MainParams;
import com.yk.e.pl.PreloadManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adconfig.AdConfigData;
import lorveno.SplashAdInfo;

/**
 * The house video splash: its request creates it for "own"; its downloaded video plays, and once
 * the player is prepared the splash is loaded; shown in the container it counts its seconds down
 * and ends, or a tap on the video clicks it and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HouseVideoSplashTest {
    private Activity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();
    private VideoAdController splash;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        Probe probe = new Probe();
        splash = (VideoAdController) new SplashAdInfo(activity, "splash-pos", container, probe).createAdView("own");
        String url = "http://127.0.0.1:9/house-splash.mp4";
        // The video is already in the download cache.
        File cached = PreloadManager.getInstance(activity).fileOf(url);
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        splash.setup(activity, AdConfigData.fromJson(new JSONObject().put(com.StringDecoder.d(1966), "own")),
                MainParams.fromJson(new JSONObject().put("adID", "h-1").put("videoUrl", url).put("price", "0.4")), probe);
        splash.loadAd(activity, container, probe);
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(splash.videoContainer.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(Arrays.asList("loaded"), events);
        splash.showAd();
    }

    @Test
    public void countsItsSecondsDownThenCompletes() {
        assertSame(splash.rootView, container.getChildAt(0));
        assertEquals("5", splash.countdownText.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("loaded", "show"), events);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("loaded", "show", "complete", "close"), events);
    }

    @Test
    public void aTapOnTheVideoClicksAndClosesIt() {
        splash.videoContainer.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
        // The countdown stopped with the click: it ends nothing more.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
    }

    private final class Probe implements lorveno.SplashAdListener {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdComplete() { events.add("complete"); }
        @Override public void onAdSkipped() { events.add("skipped"); }
        @Override public void onAdShow(AdInfo info) { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdFail(int code, String msg) { events.add("fail " + msg); }
    }
}
