package com.bytedance.sdk.openadsdk.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.SigL360;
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
// 14182 and 14183 are the hidden ids of the configured and the measured time.
@RunWith(RobolectricTestRunner.class)
public class DurationTimerTest {

    @Test
    public void aRunningTimerReportsTheAdsTimeOnceWhenItsDurationIsUp() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdLogServer server = AdLogServer.start(18597);
        try {
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "a2").put("event_tag", "reward")
                    .put("duration_seconds", 2));
            DurationTimer timer = new DurationTimer(ad);
            timer.start();

            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            List<JSONObject> events = await(server, 1);

            assertEquals(1, events.size());
            JSONObject event = events.get(0);
            assertEquals("reward", event.getString("tag"));
            assertEquals(2000, event.getJSONObject("data").getLong(SigL360.d(14182)));
            assertTrue(event.getJSONObject("data").getLong(SigL360.d(14183)) >= 2000);
            assertTrue(timer.isStopped());
            timer.dispatchEvent(5);
            assertEquals(1, await(server, 2).size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aReportForcedWhilePausedCountsOnlyTheRunningTime() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdLogServer server = AdLogServer.start(18597);
        try {
            AdModel ad = new AdModel(new JSONObject().put("ad_id", "a3").put("event_tag", "reward")
                    .put("duration_seconds", 5));
            DurationTimer timer = new DurationTimer(ad);
            timer.start();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            timer.dispatchEvent(8);
            shadowOf(BackgroundHandler.getHandler().getLooper()).idle();

            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            timer.dispatchEvent(5);
            List<JSONObject> events = await(server, 1);

            assertEquals(1, events.size());
            assertEquals(1000, events.get(0).getJSONObject("data").getLong(SigL360.d(14183)));
        } finally {
            server.stop();
        }
    }

    private static List<JSONObject> await(AdLogServer server, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (server.getEvents().size() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return server.getEvents();
    }
}
