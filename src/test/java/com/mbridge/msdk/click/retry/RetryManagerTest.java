package com.mbridge.msdk.click.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.click.TrackingSender;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.setting.SettingManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class RetryManagerTest {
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

    private static long count(String part) {
        return server.requests.stream().filter(r -> r.contains(part)).count();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aFailedTrackingUrlIsSentAgainWithTheRetryMarkerAfterTheDelay() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkController.getInstance().setAppId("app-r");
        // The app's setting: retries wait one second.
        SettingManager.getInstance().saveSetting("app-r", "{\"retry_delay\":1}");
        CampaignEx campaign = new CampaignEx();
        campaign.setCampaignUnitId("ur");
        server.failStatus = 500;
        TrackingSender.send(RuntimeEnvironment.getApplication(), campaign, RetryManager.typeFifth,
                "http://127.0.0.1:" + port + "/track", "", false, 0);
        assertTrue(waitFor(() -> count("/track") == 1));
        // The server comes back: the retry after the delay carries the marker, and it is the last send.
        server.failStatus = 0;
        assertTrue(server.requests.toString(), waitFor(() -> count(RetryManager.reportFlag) == 1));
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(200);
        assertEquals(server.requests.toString(), 2, count("/track"));
    }
}
