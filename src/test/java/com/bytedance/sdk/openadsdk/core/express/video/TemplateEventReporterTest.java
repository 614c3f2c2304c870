package com.bytedance.sdk.openadsdk.core.express.video;

import static org.junit.Assert.assertEquals;

import com.SigL360;
import com.bytedance.logserver.AdLogServer;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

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
public class TemplateEventReporterTest {

    @Test
    public void aTemplatesPolicyItemGoesOutWithItsOtherEntriesAndNothingGoesOutWithoutItsType() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdLogServer server = AdLogServer.start(18597);
        try {
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "42"));
            Map<String, String> untyped = new HashMap<>();
            untyped.put("k", "v");
            new EventReporter().reportEvent(SigL360.d(8725), ad, "tpl", untyped);
            Map<String, String> params = new HashMap<>(untyped);
            params.put(SigL360.d(13815), "banner");
            new EventReporter().reportEvent(SigL360.d(8725), ad, "tpl", params);

            List<JSONObject> events = server.awaitEvents(1, 5000);
            assertEquals(1, events.size());
            JSONObject event = events.get(0);
            assertEquals(SigL360.d(13818), event.getString("label"));
            assertEquals("banner", event.getJSONObject("data").getString("item_type"));
            assertEquals(42, event.getJSONObject("data").getLong("ad_id"));
            assertEquals("v", new JSONObject(event.getJSONObject("extra").getString(SigL360.d(13816))).getString("k"));
        } finally {
            server.stop();
        }
    }
}
