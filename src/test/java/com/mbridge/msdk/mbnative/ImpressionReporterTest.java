package com.mbridge.msdk.mbnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbnative.report.ImpressionReporter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class ImpressionReporterTest {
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
        return server.requests.stream().filter(r -> r.startsWith(path + " ")).count();
    }

    @Test
    public void aNativeImpressionFiresTheCampaignsImpressionUrlsOnceAndTellsTheListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(context);
        String host = "http://127.0.0.1:" + port;
        CampaignEx campaign = CampaignEx.parseCampaignWithBackData(new JSONObject("{\"id\":\"i1\",\"adType\":42,"
                + "\"impressionURL\":\"" + host + "/imp\",\"onlyImpressionURL\":\"" + host + "/only\","
                + "\"ad_url_list\":\"[\\\"" + host + "/adurl\\\"]\"}"));
        List<String> heard = new CopyOnWriteArrayList<>();
        ImpressionReporter.reportImpression(campaign, context, "ui", type -> heard.add("impression " + type));
        ImpressionReporter.reportImpression(campaign, context, "ui", type -> heard.add("again " + type));
        long end = System.currentTimeMillis() + 10000;
        while ((count("/imp") < 1 || count("/only") < 1 || count("/adurl") < 1) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(server.requests.toString(), 1, count("/imp"));
        assertEquals(1, count("/only"));
        assertEquals(1, count("/adurl"));
        assertEquals("[impression 42]", heard.toString());
    }
}
