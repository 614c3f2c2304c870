package com.bytedance.sdk.openadsdk.core.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.SigL360;
import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Test
    public void aStoredMillisecondFetchTimeIsReadWhole() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Field client = SettingsHelper.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        app.getSharedPreferences(SigL360.d(35450) + StringDecoder.d(14004), 0).edit()
                .putLong("last_fetch_time", 1700000000000L).commit();

        assertEquals(1700000000000L, SettingsManager.getInstance().getLastFetchTime());
    }
}
