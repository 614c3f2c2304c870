package com.bytedance.sdk.openadsdk.viewability.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.logserver.AdLogServer;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// The event log stand-in listens where R.string.bytedance_api_host points (127.0.0.1:18597).
// 27603 and 13900 are the hidden ids of the view event and its snapshot key.
@RunWith(RobolectricTestRunner.class)
public class ViewTrackerTest {

    @Test
    public void aTrackedViewOnScreenReportsItsShowOnce() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdLogServer server = AdLogServer.start(18597);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            View adView = new View(activity);
            root.addView(adView, new FrameLayout.LayoutParams(200, 100));
            activity.setContentView(root);
            ShadowLooper.idleMainLooper();
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "a1").put("req_id", "r1")
                    .put("event_tag", "banner").put("viewability_excluded", true));

            ViewTrackerManager.track(adView, ad, new ViewTrackerManager.ActionState(3));

            List<JSONObject> events = awaitEvents(server, 2);
            JSONObject show = byLabel(events, "show");
            JSONObject view = byLabel(events, SigL360.d(27603));
            assertEquals("banner", show.getString("tag"));
            assertEquals("a1", view.getString("ad_id"));
            JSONObject data = view.getJSONObject("data");
            assertTrue(data.has(SigL360.d(13900)));
            // An excluded ad's action is dropped from the report.
            assertFalse(data.has(SigL360.d(13812)));
            ViewTrackerManager.dispatchAction(ad, 9);
            assertEquals(2, awaitEvents(server, 3).size());
        } finally {
            server.stop();
        }
    }

    private static JSONObject byLabel(List<JSONObject> events, String label) throws Exception {
        for (JSONObject event : events) {
            if (label.equals(event.getString("label"))) {
                return event;
            }
        }
        throw new AssertionError("no " + label + " event in " + events);
    }

    private static List<JSONObject> awaitEvents(AdLogServer server, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (server.getEvents().size() < count && System.currentTimeMillis() < end) {
            // The tracker thread's checks are delayed messages: move the looper clock on.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return server.getEvents();
    }
}
