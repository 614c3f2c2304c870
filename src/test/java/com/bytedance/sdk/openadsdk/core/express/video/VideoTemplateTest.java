package com.bytedance.sdk.openadsdk.core.express.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.sdk.component.adexpress.render.RenderCallback;
import com.bytedance.sdk.component.adexpress.render.RenderResult;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.template.UgenoRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoTemplateTest {

    /** A template node of the type the SDK registers under the id, with that id. */
    private static JSONObject node(int typeId, JSONObject... children) throws Exception {
        JSONObject node = new JSONObject()
                .put(StringDecoder.decode(185), StringDecoder.decode(typeId))
                .put("attrs", new JSONObject().put(StringDecoder.decode(745), StringDecoder.decode(typeId)));
        JSONArray list = new JSONArray();
        for (JSONObject child : children) {
            list.put(child);
        }
        return node.put("children", list);
    }

    @Test
    public void theRenderedTemplatesCountdownFollowsTheVideosTicksAndItsEndCardShowsWhenTheVideoEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the SDK's init registers: the template's node types.
        UgenoRegistrar.registerComponents(app);
        AdContainerView container = new AdContainerView(app, 320, 180);
        container.setTemplate("template-1", null,
                new JSONObject().put(StringDecoder.d(8723), node(18946, node(8713), node(8716))));
        VideoTemplate video = new VideoTemplate(app, new AdModel(new JSONObject()), false, container, null);

        final List<Object> outcomes = new ArrayList<>();
        video.render(new RenderCallback() {
            @Override
            public void onRenderSuccess(View view, RenderResult result) {
                outcomes.add(result);
            }

            @Override
            public void onRenderFail(int code, String message) {
                outcomes.add(code);
            }
        });
        // The template is read on a worker thread, which posts the render to the main thread.
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, outcomes.size());
        RenderResult result = (RenderResult) outcomes.get(0);
        assertTrue(result.isSuccess());
        assertEquals(320, result.getWidth(), 0);
        assertEquals(180, result.getHeight(), 0);
        TextView countdown = (TextView) video.rootElement.findById(StringDecoder.d(8713)).getView();
        View endCard = video.rootElement.findById(StringDecoder.d(8716)).getView();
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.GONE, endCard.getVisibility());

        video.setTime("5", 0, 10, false);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("5", countdown.getText().toString());
        assertEquals(View.GONE, endCard.getVisibility());

        // Progress 1 marks the video's end.
        video.setTime("0", 1, 10, false);
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.VISIBLE, endCard.getVisibility());
    }

    @Test
    public void aClickEventOfTheTemplateReachesTheAdsClickListenerWithItsKindAndWhetherTheTouchStayedATap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdContainerView container = new AdContainerView(app, 320, 180);
        container.setTemplate("template-1", new JSONObject(), new JSONObject());
        DynamicVideoView video = new DynamicVideoView(app, new AdModel(new JSONObject()), false, container, null);
        final List<Object> clicks = new ArrayList<>();
        video.setRenderListener((view, type, info) -> {
            clicks.add(view);
            clicks.add(type);
            clicks.add(info.toJson().optBoolean("valid_click"));
        });
        NodeHolder button = new NodeHolder("button", new View(app), new JSONObject());
        // A click event (kind 1) whose provider is the one DynamicVideoView maps to click type 3.
        ComponentData click = new ComponentData(new JSONObject().put("event_type", 1)
                .put(StringDecoder.decode(185), StringDecoder.decode(17860)), button);

        video.onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        video.onTouch(button, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 110, 100, 0));
        // UGen's own dispatchers hand an event on with its node.
        video.onAction(click, button, button);
        // A touch that moved past the slop before it went up is no tap.
        video.onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        video.onTouch(button, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 160, 100, 0));
        video.onAction(click, (com.bytedance.adsdk.ugeno.core.ActionListener.SuccessCallback) null, null);

        assertEquals(6, clicks.size());
        assertSame(button.getView(), clicks.get(0));
        assertEquals(3, clicks.get(1));
        assertEquals(true, clicks.get(2));
        assertEquals(false, clicks.get(5));
        // An event that carries no node still reaches the listener, with no view.
        video.onAction(new ComponentData(click.getJson()), (com.bytedance.adsdk.ugeno.core.ActionListener.SuccessCallback) null, null);
        assertEquals(9, clicks.size());
        assertNull(clicks.get(6));
    }
}
