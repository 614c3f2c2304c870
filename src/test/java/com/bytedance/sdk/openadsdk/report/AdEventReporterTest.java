package com.bytedance.sdk.openadsdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.bytedance.logserver.AdLogServer;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The event log stand-in listens where R.string.bytedance_api_host points (127.0.0.1:18597).
@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {

    @Test
    public void thePagesReportsGoOutAsOneEventOnlyOnceItMaySend() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdLogServer server = AdLogServer.start(18597);
        try {
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "p4"));
            AdEventReporter reporter = new AdEventReporter(5, "landing_event", ad);
            reporter.reportLoad();
            reporter.reportClick();
            // Neither ready and active nor forced: this flush sends nothing.
            reporter.flush();
            reporter.setForceSend(true);
            reporter.flush();

            List<JSONObject> events = server.awaitEvents(1, 5000);
            assertEquals(1, events.size());
            JSONObject event = events.get(0);
            assertEquals("landing_event", event.getString("tag"));
            JSONObject collected = event.getJSONObject("extra").getJSONObject(SigL360.d(67770));
            assertEquals(5, collected.getInt(SigL360.d(67803)));
            assertTrue(collected.getJSONObject(SigL360.d(67776)).has(SigL360.d(15515)));
            assertTrue(collected.getJSONObject(SigL360.d(67790)).has(SigL360.d(15515)));
        } finally {
            server.stop();
        }
    }
}
