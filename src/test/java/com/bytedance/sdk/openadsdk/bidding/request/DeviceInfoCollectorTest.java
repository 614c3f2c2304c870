package com.bytedance.sdk.openadsdk.bidding.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.report.AdEventPayload;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    @Test
    public void uploadBatchLiftsEachLabelOutOfItsExtrasAndStampsTheSendTime() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        DeviceInfoCollector collector = DeviceInfoCollector.getInstance();
        JSONObject payload = new JSONObject()
                .put(SigL360.d(13815), "label-1")
                .put(SigL360.d(53692), 1234L)
                .put("slot", "s1");

        List<AdEventPayload> events = collector.buildEventList(Arrays.asList(new AdEventPayload("r1", payload)));
        JSONObject event = events.get(0).getPayload();
        assertEquals("label-1", event.getString(SigL360.d(1349)));
        assertEquals(1234L, event.getLong(SigL360.d(59865)));
        JSONObject extras = event.getJSONObject(SigL360.d(1232));
        assertEquals("s1", extras.getString("slot"));
        assertFalse(extras.has(SigL360.d(13815)));

        JSONObject device = new JSONObject().put("model", "m");
        JSONObject body = collector.buildReportBody(events, 12345L, device);
        assertEquals(1, body.getJSONArray(SigL360.d(42284)).length());
        assertEquals(12345L, body.getLong(SigL360.d(59869)));
        assertEquals(12L, body.getLong(SigL360.d(59870)));
        assertEquals("m", body.getJSONObject(SigL360.d(699)).getString("model"));
    }
}
