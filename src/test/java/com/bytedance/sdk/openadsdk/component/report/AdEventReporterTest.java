package com.bytedance.sdk.openadsdk.component.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.bykv.vk.openvk.video.core.api.model.VideoInfo;
import com.bytedance.logserver.AdLogServer;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.VideoPlayInfo;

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
    public void theEndOfAFailedPlayIsReportedWithItsTimesCountsAndReason() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdLogServer server = AdLogServer.start(18597);
        try {
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "v9").put("event_tag", "reward"));
            VideoPlayInfo play = new VideoPlayInfo(new VideoInfo(new JSONObject()), 1, 80, 120, 300, 40, 2, 1, 4500);
            play.failed = true;
            play.failReason = "decoder";

            AdEventReporter.reportVideoEnd(ad, 4400, play);

            List<JSONObject> events = server.awaitEvents(1, 5000);
            assertEquals(1, events.size());
            JSONObject data = events.get(0).getJSONObject("data");
            assertEquals(4400, data.getInt(StringDecoder.decode(88368)));
            assertEquals(300, data.getLong(StringDecoder.decode(84442)));
            assertEquals(2, data.getInt(StringDecoder.decode(88369)));
            assertEquals(1, data.getInt(StringDecoder.decode(72534)));
            assertEquals("decoder", data.getString(StringDecoder.decode(84297)));
            // The play's duration is the event's time value; the report time is stamped on the play.
            assertEquals(4500, data.getLong("duration"));
            assertTrue(play.getReportTime() > 0);
        } finally {
            server.stop();
        }
    }
}
