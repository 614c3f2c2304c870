package com.bytedance.sdk.openadsdk.component.reward.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutProxy;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownHandlerTest {

    @Test
    public void theSkipCountdownPausesWithTheScreenThenLetsTheAdCloseAndVerifiesOnceThePageLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.setContext(activity.getApplication());
        FrameLayout root = new FrameLayout(activity);
        TopLayoutProxy bar = new TopLayoutProxy(activity);
        bar.setId(ViewIds.TOP_LAYOUT);
        root.addView(bar);
        RewardContext context = new RewardContext();
        context.activity = activity;
        context.rootView = root;
        context.slotId = "slot1";
        context.adModel = new AdModel(new JSONObject().put("ad_id", "r1").put("target_url", "https://example.test/land")
                .put("reward_duration", 3).put("skip_duration", 2));
        context.landingContainer = new FrameLayout(activity);
        context.topBar = new RewardSkipController(context);
        context.topBar.init();
        context.closeHelper = new RewardCloseHelper(context);
        context.rewardTracker = new RewardTracker();
        TextView countDown = (TextView) ((ViewGroup) bar.getITopLayout()).getChildAt(0);
        View skip = bar.getITopLayout().findViewById(520093713);
        skip.setVisibility(View.GONE);

        CountdownHandler handler = new CountdownHandler(context);
        handler.onStart();
        handler.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", countDown.getText().toString());

        // Paused with the screen, the countdown stands still; resumed, it goes on from where it was.
        handler.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("2", countDown.getText().toString());
        handler.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", countDown.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(handler.isFinished());
        assertTrue(context.closeable.get());
        assertEquals(View.GONE, countDown.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The time has run, but the landing page has not loaded yet.
        assertFalse(context.rewardTracker.isRewardVerified());

        WebView page = ((NativeWebView) context.landingContainer.getChildAt(0)).getWebView();
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://example.test/land");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(context.rewardTracker.isRewardVerified());
    }
}
