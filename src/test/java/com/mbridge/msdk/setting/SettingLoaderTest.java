package com.mbridge.msdk.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import android.content.Context;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SdkController;

import mbserver.MBServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingLoaderTest {
    @Test
    public void appSettingIsFetchedStampedAndStored() throws Exception {
        MBServer server = new MBServer();
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
        try {
            Context context = RuntimeEnvironment.getApplication();
            SdkController.getInstance().setContext(context);
            SdkController.getInstance().setAppId("app-9");
            SdkController.getInstance().setAppKey("key-9");
            assertNull(SettingManager.getInstance().getSetting("app-9"));

            new j().b(context, "app-9", "key-9");
            long end = System.currentTimeMillis() + 10000;
            while (SettingManager.getInstance().getSetting("app-9") == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            ExtendedSetting setting = SettingManager.getInstance().getSetting("app-9");
            assertNotNull(setting);
            assertTrue(setting.getRawJson().toString(), setting.getRawJson().optLong(StringDecoder.decode(49851)) > 0);
            assertTrue(server.requests.toString(), server.requests.get(0).contains(StringDecoder.decode(4416) + "=app-9"));
            // The setting request is the setting package's device request: it carries the device fields.
            assertTrue(server.requests.toString(), server.requests.get(0).contains(StringDecoder.decode(13135) + "="));
        } finally {
            server.stop();
        }
    }
}
