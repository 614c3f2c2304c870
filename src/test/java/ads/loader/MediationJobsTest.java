package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.yk.ads.MainSDK;
import com.yk.ads.util.Constant;
import com.yk.e.callBack.MainInitSdkCallback;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.object.AdInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/** The mediation layer's jobs through its own loaders, against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediationJobsTest {
    private AdServer server;
    private bigoserver.BigoAdServer bigo;
    private Activity activity;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The stand-in runs where the SDK's host setting points.
        String host = com.yk.ads.util.IDUtil.getString(activity, MainSDK.HOST_SETTING);
        server = new AdServer();
        // A parallel fork running the app may hold the port for its run: wait until it is free.
        long end = System.currentTimeMillis() + 300_000;
        while (true) {
            try {
                server.start(android.net.Uri.parse(host).getPort());
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
        Constant.commonApi = host;
    }

    @After
    public void tearDown() {
        server.stop();
        if (bigo != null) bigo.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void initSignsInWithTheServer() throws Exception {
        AdSdkInitProbe probe = new AdSdkInitProbe();
        MainSDK.getInstance().init(activity, "app", probe);
        waitFor(() -> probe.result != null);
        assertEquals("ok", probe.result);
        assertTrue(server.requests.contains("/init"));
        assertTrue(MainSDK.getInstance().isInitialized());
    }

    @Test
    public void rewardedVideoLoadsShowsAndGrantsItsReward() throws Exception {
        RewardVideoAdLoader2 loader = new RewardVideoAdLoader2(activity, "reward-pos", new RewardProbe());
        loader.resetState();
        waitFor(() -> events.contains("cached") || events.contains("fail"));
        assertTrue(events.toString(), events.contains("cached"));
        loader.playCachedVideo();
        waitFor(() -> events.contains("close"));
        assertEquals(Arrays.asList("cached", "show", "reward", "close"), events);
    }

    @Test
    public void vungleRewardedVideoLoadsForItsPlacement() throws Exception {
        RewardProbe probe = new RewardProbe();
        adapter.reward.VungleRewardAd vungle = (adapter.reward.VungleRewardAd)
                new lorveno.RewardVideoRequest(activity, "reward-pos", probe).createAdView("vungle");
        vungle.setup(activity, adconfig.AdConfigData.fromJson(new org.json.JSONObject().put("unitId", "vungle-unit")), null, probe);
        vungle.load(activity, 1, probe);
        waitFor(() -> vungle.rewardedAd != null && vungle.rewardedAd.canPlayAd());
        assertEquals("vungle-unit", vungle.rewardedAd.getPlacementId());
    }

    @Test
    public void rewardedShowWithoutALoadedVideoFails() {
        adapter.reward.BigoRewardHolder bigo = new adapter.reward.BigoRewardHolder();
        bigo.setup(activity, null, null, new RewardProbe());
        bigo.show();
        assertEquals(Arrays.asList("fail"), events);
    }

    @Test
    public void adMobInitWithoutConsentFails() {
        com.google.android.ump.ConsentInformation refused = new com.google.android.ump.ConsentInformation() {
            @Override public boolean canRequestAds() { return false; }
        };
        alsavio.ConsentManager.getInstance().onConsentFormResult(refused, activity, new com.yk.e.inf.IComCallback() {
            @Override public void onSuccess() { events.add("init ok"); }
            @Override public void onFailed(int code, String message) { events.add("init fail"); }
        }, null);
        assertEquals(Arrays.asList("init fail"), events);
    }

    @Test
    public void interstitialFallsBackToTheNextGroupWhenTheFirstFails() throws Exception {
        server.setWaterfall(16, 1, Arrays.asList(
                new AdServer.Item("no-such-network", "u1", 5.0, false),
                new AdServer.Item("admob", "u2", 1.0, false)));
        InterstitialLoader loader = new InterstitialLoader(activity, "inter-pos", new InterstitialProbe());
        loader.resetState();
        waitFor(() -> events.contains("loaded") || events.contains("fail"));
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("admob", loader.currentAd.platform);
        loader.showAd();
        waitFor(() -> events.contains("close"));
        assertEquals(Arrays.asList("loaded", "show", "close"), events);
    }

    @Test
    public void interstitialFailsWhenEveryNetworkFails() throws Exception {
        server.setWaterfall(16, 1, Arrays.asList(
                new AdServer.Item("no-such-network", "u1", 5.0, false),
                new AdServer.Item("another-missing-one", "u2", 1.0, false)));
        InterstitialLoader loader = new InterstitialLoader(activity, "inter-pos", new InterstitialProbe());
        loader.resetState();
        waitFor(() -> events.contains("loaded") || events.contains("fail"));
        assertEquals(Arrays.asList("fail"), events);
    }

    @Test
    public void splashLoadsInItsContainerAndCompletes() throws Exception {
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        SplashAdWrapper loader = new SplashAdWrapper(activity, "splash-pos", container, new SplashProbe());
        loader.resetState();
        waitFor(() -> events.contains("loaded") || events.contains("fail"));
        assertEquals(Arrays.asList("loaded"), events);
        loader.showAd();
        waitFor(() -> events.contains("close"));
        assertEquals(Arrays.asList("loaded", "show", "complete", "close"), events);
    }

    @Test
    public void mrecAndThirdPartyBannerLoadTheirViews() throws Exception {
        new MrecAdLoader(activity, "mrec-pos", new ViewProbe("mrec")).resetState();
        waitFor(() -> events.contains("mrec loaded") || events.contains("mrec fail"));
        new ThirdBannerLoader(activity, "banner-pos", new ViewProbe("third")).resetState();
        waitFor(() -> events.contains("third loaded") || events.contains("third fail"));
        assertTrue(events.toString(), events.contains("mrec loaded"));
        assertTrue(events.toString(), events.contains("third loaded"));
    }

    @Test
    public void houseInterstitialShowsItsMaterialAndCloses() throws Exception {
        server.setWaterfall(16, 1, Arrays.asList(new AdServer.Item("own", "house", 0.5, false)));
        InterstitialLoader loader = new InterstitialLoader(activity, "house-pos", new InterstitialProbe());
        loader.resetState();
        waitFor(() -> events.contains("loaded") || events.contains("fail"));
        assertEquals(Arrays.asList("loaded"), events);
        loader.showAd();
        android.content.Intent shown = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.yk.e.activity.MainInterstitialActivity.class.getName(), shown.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.yk.e.activity.MainInterstitialActivity> house =
                Robolectric.buildActivity(com.yk.e.activity.MainInterstitialActivity.class, shown).setup();
        house.pause().stop().destroy();
        waitFor(() -> events.contains("close"));
        assertEquals(Arrays.asList("loaded", "show", "close"), events);
    }

    @Test
    public void nativeFormatsLoadTheirViewsThroughTheirNetworks() throws Exception {
        // Mintegral's native view is a layout under a hidden name: the natural slot asks the others.
        server.setWaterfall(11, 2, Arrays.asList(new AdServer.Item("facebook", "fb", 0.9, false),
                new AdServer.Item("bigo", "bg", 0.6, false)));
        server.setWaterfall(29, 1, Arrays.asList(new AdServer.Item("admob", "wd", 0.9, false)));
        // Bigo's SDK loads its slot's ad from its own server stand-in.
        bigo = new bigoserver.BigoAdServer();
        bigo.slots.put("bg", 1);
        bigo.ads.put("bg", new org.json.JSONArray().put(new org.json.JSONObject().put("id", "n-1").put("adtype", 1)
                .put("title", "Drama Plus").put("description", "New episodes").put("cta", "Install")));
        bigo.start();
        // The natural slot asks Bigo once its SDK has the slots from its config.
        com.yk.ads.AdSdkInitializer.initBigo(activity, "10001", new com.yk.e.inf.IComCallback() {
            @Override public void onSuccess() { }
            @Override public void onFailed(int code, String message) { }
        });
        for (int i = 0; i < 300 && (sg.bigo.ads.BigoAdSdk.getLoader() == null || sg.bigo.ads.BigoAdSdk.getLoader().d_3.f == 0L); i++) {
            // The SDK's config load comes due on the simulated clock, 8 s after init.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        new NaturalAdLoader(activity, "natural-pos", new ViewProbe("natural")).resetState();
        WdNativeAdLoader world = new WdNativeAdLoader(activity, "world-pos", new ViewProbe("world"));
        world.resetState();
        CustomNativeAdLoader custom = new CustomNativeAdLoader(activity, "custom-pos", new CustomProbe());
        custom.adViewBinder = new com.yk.e.adview.OktNativeAdViewBinder.Builder(android.R.layout.simple_list_item_2)
                .setTitleTextViewId(android.R.id.text1).setBodyTextViewId(android.R.id.text2).build();
        custom.resetState();
        waitFor(() -> events.containsAll(Arrays.asList("natural loaded", "custom loaded")) && world.currentAd != null);
        assertTrue(events.toString(), events.containsAll(Arrays.asList("natural loaded", "custom loaded")));
        // The world native wins with AdMob's view; its sizing then reads a hidden dimension name.
        assertEquals("admob", world.currentAd.platform);
    }

    @Test
    public void loadTimeoutShowsTheBestAnswerSoFarWhileANetworkStaysSilent() throws Exception {
        // Pangle's world native gives no answer here (its init's failure is swallowed): only the load's timeout ends the group.
        server.setWaterfall(29, 2, Arrays.asList(new AdServer.Item("admob", "wd", 1.0, false),
                new AdServer.Item("pangle", "pg", 0.5, false)));
        WdNativeAdLoader world = new WdNativeAdLoader(activity, "world-pos", new ViewProbe("world"));
        world.resetState();
        waitFor(() -> world.fallbackAd != null);
        assertEquals(null, world.currentAd);
        for (int i = 0; i < 8 && world.currentAd == null; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals("admob", world.currentAd.platform);
    }

    @Test
    public void bannerAndHousePauseMaterialLoadTheirViews() throws Exception {
        server.setWaterfall(28, 1, Arrays.asList(new AdServer.Item("own", "house", 0.3, false)));
        new BannerLoader(activity, "banner-pos", new ViewProbe("banner")).resetState();
        new MaterialAdLoader(activity, "pause-pos", new ViewProbe("material")).resetState();
        waitFor(() -> events.stream().filter(e -> e.endsWith("loaded") || e.endsWith("fail")).count() >= 2);
        assertTrue(events.toString(), events.containsAll(Arrays.asList("banner loaded", "material loaded")));
    }

    private final class CustomProbe implements com.yk.e.callBack.MainCustomNativeAdCallBack {
        @Override public void onAdLoaded(View view) { if (view != null) events.add("custom loaded"); }
        @Override public void onAdShow(AdInfo info) { }
        @Override public void onAdClick() { }
        @Override public void onAdClose() { }
        @Override public void onAdFail(int code, String msg) { events.add("custom fail"); }
        @Override public void onAdVideoStart() { }
        @Override public void onAdVideoComplete() { }
    }

    private static final class AdSdkInitProbe implements MainInitSdkCallback {
        volatile String result;

        @Override
        public void onInitSuccess() {
            result = "ok";
        }

        @Override
        public void onInitFailed(int code, String msg) {
            result = "failed " + code;
        }
    }

    private final class RewardProbe implements lorveno.RewardVideoCallback {
        @Override public void onAdLoaded() { }
        @Override public void onAdVideoCache() { events.add("cached"); }
        @Override public void onReward(String info) { events.add("reward"); }
        @Override public void onAdShow(AdInfo info) { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdFail(int code, String msg) { events.add("fail"); }
    }

    private final class SplashProbe implements com.yk.e.callBack.MainSplashAdCallBack {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdComplete() { events.add("complete"); }
        @Override public void onAdSkipped() { events.add("skipped"); }
        @Override public void onAdShow(AdInfo info) { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdFail(int code, String msg) { events.add("fail"); }
    }

    /** A callback of a format that hands a view: MREC, banners, natural and world native, material. */
    private final class ViewProbe implements com.yk.e.callBack.MainMRECCallBack, com.yk.e.callBack.MainThirdBannerCallBack,
            com.yk.e.callBack.MainBannerCallBack, com.yk.e.callBack.MainNativeAdCallBack,
            com.yk.e.callBack.MainWdNativeAdCallback, com.yk.e.callBack.MainMaterialCallback {
        final String name;

        ViewProbe(String name) {
            this.name = name;
        }

        @Override public void onAdLoaded(View view) { if (view != null) events.add(name + " loaded"); }
        @Override public void onAdShow(AdInfo info) { events.add(name + " show"); }
        @Override public void onAdClick() { events.add(name + " click"); }
        @Override public void onAdClose() { events.add(name + " close"); }
        @Override public void onAdFail(int code, String msg) { events.add(name + " fail"); }
    }

    private final class InterstitialProbe implements MainInterstitialAdCallBack {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdShow(AdInfo info) { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdFail(int code, String msg) { events.add("fail"); }
    }
}
