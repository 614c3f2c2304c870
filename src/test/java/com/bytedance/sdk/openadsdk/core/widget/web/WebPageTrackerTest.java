package com.bytedance.sdk.openadsdk.core.widget.web;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.bytedance.logserver.AdLogServer;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// The event log stand-in listens where R.string.bytedance_api_host points (127.0.0.1:18597).
@RunWith(RobolectricTestRunner.class)
public class WebPageTrackerTest {

    @Test
    public void aTapOnTheLandingPageIsReportedWithThePageAndWhetherItOpenedALink() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdLogServer server = AdLogServer.start(18597);
        try {
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "w1"));
            WebView page = new WebView(RuntimeEnvironment.getApplication());
            WebPageTracker tracker = new WebPageTracker(page, ad, RuntimeEnvironment.getApplication(), false);
            tracker.onUrlChanged("https://example.org/a");
            tracker.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 7, 0));
            tracker.handleTouch(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 5, 7, 0));
            // The tap is reported 100 ms later (time for a redirect to mark it as a link's).
            ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);

            List<JSONObject> events = server.awaitEvents(1, 5000);
            assertEquals(1, events.size());
            assertEquals("landing_tap", events.get(0).getString("label"));
            JSONObject tap = events.get(0).getJSONObject("extra");
            assertEquals("https://example.org/a", tap.getString("url"));
            assertEquals(1, tap.getInt("action_type"));
            assertEquals(0, tap.getInt("clicked"));
        } finally {
            server.stop();
        }
    }
}
