package com.bytedance.sdk.openadsdk.activity.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {

    private final List<String> events = new ArrayList<>();
    private PAGRewardedAd loaded;

    @Test
    public void aRewardedShowRunsTheScreenThroughItsCountdownAndPageToItsReward() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.setContext(host.getApplication());
        PAGRewardedAd.loadAd("slot1", new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(PAGRewardedAd ad) {
                loaded = ad;
            }

            @Override
            public void onError(int code, String message) {
                events.add("error");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(loaded);
        loaded.setAdInteractionListener(new Probe());

        loaded.show(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<RewardVideoActivity> controller = Robolectric.buildActivity(RewardVideoActivity.class, started).setup();
        RewardVideoActivity screen = controller.get();
        assertEquals(Arrays.asList("show"), events);

        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        WebView page = ((NativeWebView) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).getWebView();
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
        View skip = screen.findViewById(520093713);
        assertEquals(View.INVISIBLE, skip.getVisibility());

        // The countdown runs out: the ad may close, but its page has not loaded, so no reward yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, skip.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        skip.performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("show", "reward", "close"), events);
    }

    @Test
    public void theEndCardPageLoadsBehindTheVideoAndShowsWhenTheVideoEnds() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.setContext(host.getApplication());
        // The page's address carries the hidden mark that verifies it.
        String address = "http://127.0.0.1/end?" + StringDecoder.d(73035);
        JSONObject ad = new JSONObject().put("ad_id", "reward-end").put("slot_id", "slot2").put("target_url", "about:blank")
                .put("web_url", address).put("landing_url", address).put("reward_duration", 5).put("skip_duration", 5);
        RewardVideoActivity.start(host, AdList.fromJson(new JSONObject().put("ads", new JSONArray().put(ad))), null);
        Intent started = shadowOf(host).getNextStartedActivity();
        RewardVideoActivity screen = Robolectric.buildActivity(RewardVideoActivity.class, started).setup().get();

        NativeWebView endCard = screen.findViewById(ViewIds.REWARD_WEB_VIEW);
        WebView page = endCard.getWebView();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(address));
        assertEquals(View.INVISIBLE, endCard.getVisibility());

        // The page finished behind the video; the video's end (the player's call) shows it.
        shadowOf(page).getWebViewClient().onPageFinished(page, address);
        screen.onVideoComplete();
        assertEquals(View.VISIBLE, endCard.getVisibility());
    }

    @Test
    public void aScreenWithoutItsAdFinishesAndTheShowHearsItsClose() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.setContext(host.getApplication());
        RewardVideoActivity.start(host, AdList.fromJson(new JSONObject().put("ads", new JSONArray())), new RewardVideoActivity.ShowListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onReward() { events.add("reward"); }
            @Override public void onClose() { events.add("close"); }
        });
        ActivityController<RewardVideoActivity> controller =
                Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("close"), events);
    }

    private final class Probe implements PAGRewardedAdInteractionListener {
        @Override public void onAdShowed() { events.add("show"); }
        @Override public void onAdClicked() { events.add("click"); }
        @Override public void onAdDismissed() { events.add("close"); }
        @Override public void onUserEarnedReward(PAGRewardItem item) { events.add("reward"); }
        @Override public void onUserEarnedRewardFail(int code, String message) { events.add("fail"); }
    }
}
