package com.bytedance.sdk.openadsdk.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.SigL360;
import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SampleConfigTest {

    @Test
    public void samplingSettingFromTheSettingsClientDecidesWhichReportsGoOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // A settings client left by an earlier test reads that test's preferences: start from none.
        Field client = SettingsHelper.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        SettingsHelper.valueCache.clear();
        // The settings client keeps the server's settings in the preferences file of its channel.
        String prefsName = SigL360.d(35450) + StringDecoder.d(14004);
        JSONObject overrides = new JSONObject().put("kept", 10000).put("dropped", 0);
        String sampling = new JSONObject()
                .put(StringDecoder.d(8859), 0)
                .put(StringDecoder.d(8860), overrides.toString())
                .toString();
        app.getSharedPreferences(prefsName, 0).edit().putString(StringDecoder.d(8858), sampling).commit();

        SampleConfig.init();

        assertTrue(SampleConfig.shouldSample("kept", -1));
        assertFalse(SampleConfig.shouldSample("dropped", -1));
        // A key without an override takes the setting's default ratio, here 0.
        assertFalse(SampleConfig.shouldSample("other", -1));
        assertEquals(0, SampleConfig.getRatio("dropped", 5000));
        assertFalse(SampleConfig.isDisabled());
    }
}
