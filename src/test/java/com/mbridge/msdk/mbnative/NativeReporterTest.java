package com.mbridge.msdk.mbnative;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbnative.report.NativeReporter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class NativeReporterTest {
    @Test
    public void videoStartFiresTheCampaignsStartUrls() throws Exception {
        MBServer server = new MBServer();
        int port = server.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            SdkController.getInstance().setContext(context);
            CampaignEx campaign = CampaignEx.parseCampaignWithBackData(new JSONObject("{\"id\":\"c1\",\"nativeVideoTracking\":"
                    + "{\"click\":[],\"start\":[\"\",\"http://127.0.0.1:" + port + "/start/c1\"]}}"));

            NativeReporter.reportVideoTrackingUrls(context, campaign, "u1");

            long end = System.currentTimeMillis() + 10000;
            while (server.requests.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(server.requests.toString(), server.requests.size() == 1
                    && server.requests.get(0).startsWith("/start/c1 "));
        } finally {
            server.stop();
        }
    }
}
