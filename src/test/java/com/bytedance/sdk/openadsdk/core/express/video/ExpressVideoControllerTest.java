package com.bytedance.sdk.openadsdk.core.express.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.SigL360;
import com.StringDecoder;
import com.bytedance.adsdk.ugeno.PagerComponent;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The template's node ids and keys are hidden ids, by the code's decoder calls: 88423 the pager, 88424/88425 its two
// indicators, 42391 the item list, 88426 a click's action, 88427 its switch, 13820 its type, 97 its address;
// 745 is the node id attribute.
@RunWith(RobolectricTestRunner.class)
public class ExpressVideoControllerTest {

    @Test
    public void aClickOnAPagersLaterItemOpensThatItemsAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        NodeHolder root = new NodeHolder("root", new FrameLayout(app), new JSONObject());
        PagerComponent pager = new PagerComponent(app);
        pager.setAttribute(StringDecoder.decode(745), SigL360.d(88423));
        pager.render();
        NodeHolder firstPage = new NodeHolder("p0", new View(app), new JSONObject());
        NodeHolder secondPage = new NodeHolder("p1", new View(app), new JSONObject());
        pager.addChild(firstPage, new FrameLayout.LayoutParams(10, 10));
        pager.addChild(secondPage, new FrameLayout.LayoutParams(10, 10));
        TextView first = new TextView(app);
        first.setTextColor(Color.argb(10, 1, 2, 3));
        root.addChild(pager);
        root.addChild(new NodeHolder(SigL360.d(88424), first, new JSONObject()));
        root.addChild(new NodeHolder(SigL360.d(88425), new TextView(app), new JSONObject()));
        JSONArray items = new JSONArray().put(new JSONObject().put("url", "https://example.test/0"))
                .put(new JSONObject().put("url", "https://example.test/1"));
        ExpressVideoController controller = new ExpressVideoController(app, new AdModel(new JSONObject().put("ad_id", "v1")),
                "tag", new JSONObject().put(SigL360.d(42391), items));
        controller.bindPlayer(root);
        JSONObject action = new JSONObject().put(SigL360.d(88427), true).put(SigL360.d(13820), 1).put(SigL360.d(97), "${url}");
        ComponentData click = new ComponentData(new JSONObject().put(SigL360.d(88426), action), secondPage);

        // Before any page change a click is not the controller's.
        assertFalse(controller.handleRender(click));

        pager.setCurrentItem(1);
        assertEquals(View.GONE, firstPage.getView().getVisibility());
        // Neither playing nor muted: the indicators are opaque.
        assertEquals(255, Color.alpha(first.getCurrentTextColor()));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(controller.handleRender(click));
        assertEquals(Uri.parse("https://example.test/1"), shadowOf(app).getNextStartedActivity().getData());

        // The first item (index 0) is an item like any other.
        pager.setCurrentItem(0);
        action.put(SigL360.d(97), "${url}");
        assertTrue(controller.handleRender(click));
        assertEquals(Uri.parse("https://example.test/0"), shadowOf(app).getNextStartedActivity().getData());
    }
}
