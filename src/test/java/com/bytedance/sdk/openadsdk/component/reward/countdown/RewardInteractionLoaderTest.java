package com.bytedance.sdk.openadsdk.component.reward.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardInteractionLoaderTest {

    @Test
    public void anEndCardWhoseTemplateCannotBeHadLeavesTheScreensContainerEmpty() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(screen);
        FrameLayout container = new FrameLayout(screen);
        container.setId(ViewIds.INTERACTION_CONTAINER);
        root.addView(container, new FrameLayout.LayoutParams(200, 100));
        RewardContext context = new RewardContext();
        context.activity = screen;
        context.rootView = root;
        context.slotId = "slot";
        // The end card's template names no id, so its load fails before any fetch.
        context.adModel = new AdModel(new JSONObject()
                .put("end_card_template", new JSONObject().put("url", "https://example.com/t.json").put("version", "1")));
        context.buttonController = new RewardButtonController(new View(screen));
        context.playableController = new RewardPlayableController(context.adModel);
        RewardInteractionLoader loader = new RewardInteractionLoader(context);

        loader.start();
        loader.markShowStart();
        loader.loadEndCard();
        loader.showEndCard();
        loader.attachInteractionView();

        assertFalse(loader.isLoaded());
        assertFalse(loader.isShown());
        assertEquals(0, container.getChildCount());
        // The screen's safe area still moves the container up.
        loader.adjustForSafeArea(24);
        assertEquals(24, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).bottomMargin);
    }
}
