package com.brilano.sdk.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.common.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings store keeps the server's settings answer per app id, in memory and in the SDK's preferences. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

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
