package com.brilano.sdk.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import brilanoserver.BrilanoServer;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.PreferenceStore;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The settings store keeps the server's settings answer per app id, in memory and in the SDK's preferences; the SDK's sync loads it from the server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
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
    public void strategySyncLoadsTheAppsSettingsFromTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The domain an earlier domain fetch saved: the SDK's built-in one is hidden (id 31835).
        PreferenceStore.putString(context, StringDecoder.d(16461), StringDecoder.d(65626), "127.0.0.1");
        server.appSettings.put("app-5", new JSONObject().put("session_interval", 60000));
        SdkCore.getInstance().initialize(context, "app-5", "key-5", null);

        // The sync the start schedules and each placement load runs again.
        SdkCore.getInstance().syncStorageRemote(context);
        long end = System.currentTimeMillis() + 15000;
        while (ConfigManager.getInstance(context).getConfig("app-5") == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertEquals(60000L, ConfigManager.getInstance(context).getConfig("app-5").getSessionInterval());
    }

    @Test
    public void settingsAnswerIsKeptPerAppIdAndNonJsonIsDropped() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigManager store = ConfigManager.getInstance(context);

        store.deliver(context, "{\"a\":1}", "app1");
        store.deliver(context, "not json", "app2");

        assertNotNull(store.getConfig("app1"));
        assertNull(store.getConfig("app2"));
        assertNull(store.getConfig("app3"));
        assertEquals("{\"a\":1}", PreferenceStore.getString(context, StringDecoder.d(16461), "app1", ""));
    }

    @Test
    public void appStrategyComesFromTheStoredAnswerAndClearCacheDropsIt() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigManager store = ConfigManager.getInstance(context);

        store.updateStrategy("app4", "key4", "{\"session_interval\":60000,\"status_report_switch\":1,\"max_cache_size_kb\":512}");
        ConfigResult strategy = store.getConfig("app4");
        assertEquals(60000L, strategy.getSessionInterval());
        assertEquals(1800000L, strategy.getRequestSessionInterval());
        assertEquals(1, strategy.getStatusReportSwitch());
        assertEquals(512L, ConfigManager.getMaxCacheSizeKb());

        store.clearCache("app4");
        assertNull(store.getConfig("app4"));
        assertEquals("", store.getCachedStrategyJson("app4"));
    }
}
