package com.bytedance.sdk.openadsdk.bidding.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.StringDecoder;
import com.bytedance.logserver.AdLogServer;
import com.bytedance.sdk.component.event.core.EventTracker;
import com.bytedance.sdk.component.event.engine.EventEngine;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.register.SdkStatusManager;
import com.bytedance.sdk.openadsdk.report2.ReportManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The SDK's event pipeline: two status reports go through the reporter into the event engine, which keeps them
 * while it is paused, and once resumed and flushed sends them together, as one batch, through its uploader (BidRequester) to the
 * event log stand-in (127.0.0.1:18597, where R.string.bytedance_api_host points). Keys are hidden ids, named by
 * the same decoder calls as in the code: 27376 the batch, 185 a report's type, 13974 its slot JSON, 97 the code.
 */
@RunWith(RobolectricTestRunner.class)
public class EventPipelineTest {

    @Test
    public void reportsWaitInTheEngineAndGoToTheLogServerInOneBatch() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // The SDK's state as its register answer sets it: active (uploads of a disabled SDK are dropped).
        SdkStatusManager.getInstance().setState(1);
        SdkStatusManager.getInstance().setSecondaryState(1);
        // The engine starts with a wake-up of its own: paused, it keeps what it gets until it is resumed and flushed.
        EventReporter.init(AppContext.getContext());
        EventTracker.instance.setEnabled(false);
        AdLogServer server = AdLogServer.start(18597);
        try {
            ReportManager.reportStatus(1, "first", 0, null);
            ReportManager.reportStatus(1, "second", 0, null);
            ShadowLooper.idleMainLooper();
            assertTrue(server.awaitEvents(1, 300).isEmpty());

            EventEngine.resume();
            EventEngine.flush();
            ShadowLooper.idleMainLooper();

            List<JSONObject> posts = server.awaitEvents(1, 10000);
            assertEquals(1, posts.size());
            JSONArray batch = posts.get(0).getJSONArray(SigL360.d(27376));
            assertEquals(2, batch.length());
            List<String> codes = new ArrayList<>();
            for (int i = 0; i < batch.length(); i++) {
                JSONObject report = batch.getJSONObject(i);
                assertEquals(StringDecoder.d(13934), report.getString(StringDecoder.decode(185)));
                codes.add(new JSONObject(report.getString(StringDecoder.d(13974))).getString(StringDecoder.d(97)));
            }
            assertTrue(codes.contains("first"));
            assertTrue(codes.contains("second"));
        } finally {
            server.stop();
        }
    }
}
