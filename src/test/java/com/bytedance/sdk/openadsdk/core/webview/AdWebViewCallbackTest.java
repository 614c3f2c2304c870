package com.bytedance.sdk.openadsdk.core.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.StringDecoder;
import com.bytedance.logserver.AdLogServer;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.render.AdActionListener;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The event log stand-in listens where R.string.bytedance_api_host points (127.0.0.1:18597).
@RunWith(RobolectricTestRunner.class)
public class AdWebViewCallbackTest {

    @Test
    public void aFailedRenderIsLoggedWithItsCodeAndTheSuccessAndRecordGoOutAfterIt() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdLogServer server = AdLogServer.start(18597);
        try {
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "r1").put("event_tag", "render_tag"));
            AdActionListener record = new AdActionListener(ad);
            AdWebViewCallback callback = new AdWebViewCallback(record, "render_tag", ad, "slot1", false);

            callback.onRenderStart(1);
            callback.onRenderFail(1, 107, "no template", false);
            callback.onRenderSuccess();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            callback.reportRenderFinished();

            Map<String, JSONObject> byLabel = new HashMap<>();
            List<JSONObject> events = server.awaitEvents(3, 5000);
            for (JSONObject event : events) {
                byLabel.put(event.getString("label"), event);
            }
            assertEquals(byLabel.keySet().toString(), 3, events.size());
            JSONObject failure = byLabel.get(StringDecoder.decode(8752)).getJSONObject("extra");
            assertEquals(107, failure.getInt("code"));
            assertEquals("slot1", failure.getString("slot_id"));
            assertEquals("render_tag", byLabel.get(StringDecoder.decode(8735)).getString("tag"));
            // The record holds the failure's code under the type's label and the render as done.
            JSONObject stages = byLabel.get("render_record").getJSONObject("extra");
            assertEquals(107, stages.getInt(StringDecoder.decode(8751)));
            assertEquals(true, stages.getBoolean("done"));
        } finally {
            server.stop();
        }
    }
}
