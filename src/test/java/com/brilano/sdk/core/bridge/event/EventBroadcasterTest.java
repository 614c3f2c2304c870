package com.brilano.sdk.core.bridge.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's broadcasts to its own app: a settings refresh tells the app the SDK is ready. */
@RunWith(RobolectricTestRunner.class)
public class EventBroadcasterTest {

    @Test
    public void settingsRefreshSendsTheReadyBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        ConfigManager.getInstance(app).deliver(app, "{}", "app-1");

        EventBroadcaster.getInstance().refreshConfig(app);
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(app).getBroadcastIntents().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        assertEquals(1, shadowOf(app).getBroadcastIntents().get(0).getIntExtra(StringDecoder.d(663), 0));
    }
}
