package sg.bigo.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import bigoserver.BigoAdServer;
import sg.bigo.ads.BigoAdSdk;

/**
 * Loads through the public API as the mediation layer does: after init the SDK has the slots from the
 * server's config, and a load brings the slot's ad from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiLoadTest {
    private final BigoAdServer server = new BigoAdServer();
    private final AtomicReference<Object> outcome = new AtomicReference<>();
    private final AdLoadListener listener = new AdLoadListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            outcome.set(ad);
        }

        @Override
        public void onError(AdError error) {
            outcome.set(error);
        }
    };

    @Before
    public void setUp() throws Exception {
        server.slots.put("inter-1", 3);
        server.slots.put("reward-1", 4);
        server.slots.put("native-1", 1);
        server.ads.put("inter-1", new JSONArray().put(new JSONObject().put("id", "i-1").put("adtype", 3)));
        server.ads.put("reward-1", new JSONArray().put(new JSONObject().put("id", "r-1").put("adtype", 4)));
        server.ads.put("native-1", new JSONArray().put(new JSONObject().put("id", "n-1").put("adtype", 1)
                .put("title", "Drama Plus").put("description", "New episodes").put("cta", "Install")));
        server.start();
        BigoAdSdk.initialize(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setAppId("10001").build(), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 200 && outcome.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return outcome.getAndSet(null);
    }

    /** Starts the load once the init job's config load (8 s after init) has brought the slots. */
    private Object load(Runnable start) throws InterruptedException {
        for (int i = 0; i < 300 && BigoAdSdk.getLoader().d_3.f == 0L; i++) {
            // The simulated clock moves on, so the config load comes due.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        start.run();
        return await();
    }

    @Test
    public void interstitialLoadsFromTheServerAndShows() throws Exception {
        InterstitialAdLoader loader = new InterstitialAdLoader.Builder().withAdLoadListener(listener).build();
        InterstitialAd ad = (InterstitialAd) load(() -> loader.loadAd(new InterstitialAdRequest.Builder().withSlotId("inter-1").build()));
        final List<String> events = new ArrayList<>();
        ad.setAdInteractionListener(new AdInteractionListener() {
            @Override public void onAdError(AdError error) { events.add("error"); }
            @Override public void onAdImpression() { events.add("impression"); }
            @Override public void onAdClicked() { events.add("click"); }
            @Override public void onAdOpened() { events.add("opened"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        assertFalse(ad.isExpired());
        ad.show();
        assertEquals("[opened, impression, closed]", events.toString());
        assertEquals(1, server.served);
    }

    @Test
    public void rewardedVideoGrantsItsReward() throws Exception {
        RewardVideoAdLoader loader = new RewardVideoAdLoader.Builder().withAdLoadListener(listener).build();
        RewardVideoAd ad = (RewardVideoAd) load(() -> loader.loadAd(new RewardVideoAdRequest.Builder().withSlotId("reward-1").build()));
        final boolean[] rewarded = {false};
        ad.setAdInteractionListener(new RewardAdInteractionListener() {
            @Override public void onAdRewarded() { rewarded[0] = true; }
            @Override public void onAdError(AdError error) { }
            @Override public void onAdImpression() { }
            @Override public void onAdClicked() { }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() { }
        });
        ad.show();
        assertTrue(rewarded[0]);
    }

    @Test
    public void nativeAdCarriesTheServersTexts() throws Exception {
        NativeAdLoader loader = new NativeAdLoader.Builder().withAdLoadListener(listener).build();
        NativeAd ad = (NativeAd) load(() -> loader.loadAd(new NativeAdRequest.Builder().withSlotId("native-1").build()));
        assertEquals("Drama Plus", ad.getTitle());
        assertEquals("New episodes", ad.getDescription());
        assertEquals("Install", ad.getCallToAction());
    }

    @Test
    public void aSlotOfAnotherTypeFails() throws Exception {
        InterstitialAdLoader loader = new InterstitialAdLoader.Builder().withAdLoadListener(listener).build();
        Object result = load(() -> loader.loadAd(new InterstitialAdRequest.Builder().withSlotId("native-1").build()));
        assertEquals(1016, ((AdError) result).getCode());
    }
}
