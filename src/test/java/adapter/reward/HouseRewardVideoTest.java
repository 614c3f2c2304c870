package adapter.reward;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.view.View;

import com.yk.e.activity.RewardVideoActivity;
import com.yk.e.activity.RewardWebActivity;
import com.yk.e.object.AdInfo;
import com.yk.e.object.MainParams;
import com.yk.e.pl.PreloadManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adconfig.AdConfigData;
import lorveno.RewardVideoRequest;

/**
 * The house rewarded video: its request creates it for "own"; its downloaded video is prepared and
 * counts as cached; shown, it plays in its page, whose end grants the reward, and leaving the page
 * closes it. A tap on the page's labels opens the ad's web page, whose action label opens its click url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HouseRewardVideoTest {
    private final List<String> events = new ArrayList<>();

    private Activity activity;
    private PreloadHolder holder;

    /** Loads a house reward ad of that material (its video already downloaded) and shows its page. */
    private ActivityController<RewardVideoActivity> loadAndShow(JSONObject material) throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Probe probe = new Probe();
        holder = (PreloadHolder) new RewardVideoRequest(activity, "reward-pos", probe).createAdView("own");
        String url = "http://127.0.0.1:9/house-reward.mp4";
        // The video is already in the download cache.
        File cached = PreloadManager.getInstance(activity).fileOf(url);
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        holder.setup(activity, AdConfigData.fromJson(new JSONObject().put(com.StringDecoder.d(1966), "own")),
                MainParams.fromJson(material.put("adID", "r-1").put("videoUrl", url).put("adTitle", "Drama Plus")), probe);
        holder.load(activity, 1, probe);
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(holder.videoView.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(Arrays.asList("cached"), events);

        holder.show();
        Intent shown = Shadows.shadowOf(activity).getNextStartedActivity();
        ActivityController<RewardVideoActivity> page = Robolectric.buildActivity(RewardVideoActivity.class, shown).setup();
        assertEquals(Arrays.asList("cached", "show"), events);
        return page;
    }

    @Test
    public void cachesItsVideoThenPlaysItToTheRewardAndCloses() throws Exception {
        ActivityController<RewardVideoActivity> page = loadAndShow(new JSONObject());
        // The sound switch turns the player's sound on.
        page.get().imageVoice.performClick();
        assertEquals(false, holder.adPlayer.muted);
        Shadows.shadowOf(holder.videoView.videoView).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(Arrays.asList("cached", "show", "reward"), events);
        page.pause().stop().destroy();
        assertEquals(Arrays.asList("cached", "show", "reward", "close"), events);
        // The load's deadline passes after it finished: nothing fails.
        ShadowLooper.idleMainLooper(PreloadHolder.LOAD_TIMEOUT_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("cached", "show", "reward", "close"), events);
    }

    @Test
    public void aTapOnItsLabelsOpensItsWebPageWhoseActionOpensTheClickUrl() throws Exception {
        String clickUrl = "http://127.0.0.1:9/house-click";
        ActivityController<RewardVideoActivity> page = loadAndShow(
                new JSONObject().put("webUrl", "http://127.0.0.1:9/house-landing").put("clickUrl", clickUrl));
        ((View) page.get().textStatus.getParent()).performClick();
        Intent web = Shadows.shadowOf(page.get()).getNextStartedActivity();
        RewardWebActivity webPage = Robolectric.buildActivity(RewardWebActivity.class, web).setup().get();
        // A browser takes the click url.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, http);
        webPage.progressText.performClick();
        assertEquals(clickUrl, Shadows.shadowOf(webPage).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("cached", "show", "click", "click"), events);
    }

    private final class Probe implements lorveno.RewardVideoCallback {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdVideoCache() { events.add("cached"); }
        @Override public void onReward(String info) { events.add("reward"); }
        @Override public void onAdShow(AdInfo info) { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdFail(int code, String msg) { events.add("fail " + msg); }
    }
}
