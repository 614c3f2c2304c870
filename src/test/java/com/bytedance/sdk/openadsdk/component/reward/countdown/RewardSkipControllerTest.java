package com.bytedance.sdk.openadsdk.component.reward.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutProxy;
import com.bytedance.sdk.openadsdk.component.reward.top.TopListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardSkipControllerTest {

    @Test
    public void theScreensTopBarSkipsOnlyWhenShownAndAnOuterBarKeepsItsOwnSkip() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TopLayoutProxy bar = new TopLayoutProxy(activity);
        bar.setId(ViewIds.TOP_LAYOUT);
        root.addView(bar);
        RewardContext context = new RewardContext();
        context.activity = activity;
        context.rootView = root;
        context.adModel = new AdModel(new JSONObject());
        List<String> clicks = new ArrayList<>();
        RewardSkipController controller = new RewardSkipController(context);
        controller.init();
        controller.setSkipListener(new TopListener() {
            @Override
            public void onSkipClick(View view) {
                clicks.add("skip");
            }

            @Override
            public void onSoundClick(View view) {
                clicks.add("sound");
            }

            @Override
            public void onDislikeClick(View view) {
                clicks.add("dislike");
            }
        });
        View skip = bar.getITopLayout().findViewById(520093713);

        controller.setSkipVisible(false);
        controller.performSkipClick();
        controller.showSkip();
        controller.performSkipClick();
        assertEquals(1, clicks.size());

        // An outer bar takes the screen's: its skip is no longer changed, but muting still reaches it.
        RewardContext outer = new RewardContext();
        outer.activity = activity;
        outer.externalTopLayout = new TopLayoutProxy(activity);
        outer.adModel = context.adModel;
        RewardSkipController locked = new RewardSkipController(outer);
        locked.init();
        locked.setSkipVisible(false);
        locked.setMuted(true);
        View outerSkip = outer.externalTopLayout.getITopLayout().findViewById(520093713);
        assertEquals(View.VISIBLE, outerSkip.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The bar's second button is its sound button, selected while muted.
        assertTrue(((android.view.ViewGroup) outer.externalTopLayout.getITopLayout()).getChildAt(1).isSelected());
    }
}
