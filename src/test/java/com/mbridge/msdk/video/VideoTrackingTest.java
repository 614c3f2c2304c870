package com.mbridge.msdk.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.video.module.report.TrackingReporter;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class VideoTrackingTest {
    private static final MBServer server = new MBServer();
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = server.start(0);
        System.setProperty("mbridge.host", "127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static long count(String path) {
        return server.requests.stream().filter(r -> r.startsWith(path)).count();
    }

    private static void settle(long expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (server.requests.size() < expected && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
    }

    @Test
    public void theVideosImpressionFiresOnceAndEachShareTrackerOnceItIsReached() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(context);
        String host = "http://127.0.0.1:" + port;
        CampaignEx campaign = CampaignEx.parseCampaignWithBackData(new JSONObject("{\"id\":\"v1\",\"nativeVideoTracking\":{"
                + "\"impression\":[\"" + host + "/imp\"],"
                + "\"percent\":[{\"percent\":25,\"url\":\"" + host + "/q1\"},{\"percent\":75,\"url\":\"" + host + "/q3\"}]}}"));
        campaign.setCampaignUnitId("uv");
        TrackingReporter.reportImpressionOnce(context, campaign);
        TrackingReporter.reportImpressionOnce(context, campaign);
        // 3 of 10 seconds played: a quarter is reached, three quarters not yet.
        TrackingReporter.reportPercentTrackers(context, campaign, 2, 10, 3);
        TrackingReporter.reportPercentTrackers(context, campaign, 2, 10, 3);
        settle(2);
        assertEquals(server.requests.toString(), 1, count("/imp"));
        assertEquals(1, count("/q1"));
        assertEquals(0, count("/q3"));
        TrackingReporter.reportPercentTrackers(context, campaign, 8, 10, 9);
        settle(3);
        assertEquals(server.requests.toString(), 1, count("/q3"));
        assertEquals(1, count("/q1"));
    }
}
