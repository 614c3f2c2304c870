package com.brilano.sdk.core.common.report;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import brilanoserver.BrilanoServer;

import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The event engine uploads each tracked event to the report address on the SDK's server. The
 * upload's gzip body stops at its hidden charset (HttpLoader.gzip, id 2976), so only its arrival is
 * seen.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    private static final BrilanoServer server = new BrilanoServer();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("com.brilano.sdk.host", "http://127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aTrackedEventIsUploadedToTheReportAddress() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        AdRequestPayload payload = new AdRequestPayload();
        payload.setPlacementId("p-1");

        AnalyticsTracker.init(app);
        AnalyticsTracker.track(4, payload);
        long end = System.currentTimeMillis() + 15000;
        while (server.received("/report").isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertEquals(1, server.received("/report").size());
    }
}
