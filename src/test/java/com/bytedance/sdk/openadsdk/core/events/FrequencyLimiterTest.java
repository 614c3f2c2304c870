package com.bytedance.sdk.openadsdk.core.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class FrequencyLimiterTest {

    private static void reset(Class<?> owner) throws Exception {
        Field field = owner.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void eventsPastTheSettingsCountWithinTheIntervalAreRejected() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // Start from a fresh settings client and limiter, reading this test's settings.
        reset(SettingsHelper.class);
        reset(FrequencyLimiter.class);
        app.getSharedPreferences(SigL360.d(35450) + StringDecoder.d(14004), 0).edit()
                .putInt("frequency_max_count", 2)
                .putInt("frequency_interval", 60000)
                .commit();
        FrequencyLimiter limiter = FrequencyLimiter.getInstance();

        assertFalse(limiter.tryRecord("click"));
        assertFalse(limiter.tryRecord("click"));
        assertTrue(limiter.tryRecord("show"));
        assertTrue(limiter.isLimited());
        // The rejected call is not counted.
        assertEquals("click", limiter.getMostFrequentKey());
    }
}
