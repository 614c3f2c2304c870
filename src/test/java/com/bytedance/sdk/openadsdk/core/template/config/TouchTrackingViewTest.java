package com.bytedance.sdk.openadsdk.core.template.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.action.ActionEvent;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.render.ClickHandler;
import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchTrackingViewTest {

    private static void touch(TouchTrackingView view, NodeHolder node, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouch(node, event);
        event.recycle();
    }

    @Test
    public void aTemplateClickOpensTheCardItNamesWithTheGestureAndADragIsNoClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RewardContext screen = new RewardContext();
        screen.context = app;
        screen.uiContext = app;
        screen.adModel = new AdModel(new JSONObject().put("child_ads",
                new JSONArray().put(new JSONObject().put("id", "a")).put(new JSONObject().put("id", "b"))));
        final List<AdModel> opened = new ArrayList<>();
        final List<Boolean> clicks = new ArrayList<>();
        screen.clickHandlerFactory = (context, ad) -> new ClickHandler(context.context, ad, context.eventTag) {
            @Override
            public void handleClick(View v, float downX, float downY, float upX, float upY,
                                    SparseArray<TouchSample> samples, boolean isClick) {
                opened.add(ad);
                clicks.add(isClick);
                assertEquals(-1, samples.get(MotionEvent.ACTION_UP).type);
            }
        };
        TouchTrackingView view = new TouchTrackingView(screen, false);
        NodeHolder node = new NodeHolder(app);
        String cardKey = StringDecoder.decode(42412);

        touch(view, node, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, node, MotionEvent.ACTION_UP, 105, 103);
        view.onEvent(node, "card", new ActionEvent(StringDecoder.decode(6436), Collections.singletonMap(cardKey, "1")));

        touch(view, node, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, node, MotionEvent.ACTION_UP, 200, 100);
        view.onEvent(node, "card", new ActionEvent(StringDecoder.decode(6436), Collections.singletonMap(cardKey, "5")));

        assertSame(screen.adModel.getChildAds().get(1), opened.get(0));
        assertSame(screen.adModel, opened.get(1));
        assertEquals(true, clicks.get(0));
        assertEquals(false, clicks.get(1));
    }
}
