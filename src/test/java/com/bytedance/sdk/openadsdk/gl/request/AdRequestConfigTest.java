package com.bytedance.sdk.openadsdk.gl.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestConfigTest {

    @Test
    public void aStoredReportWithADeviceObjectGetsTheAdvertisingIdAndOthersStayAsTheyAre() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        JSONObject device = new JSONObject().put("os", "android");
        JSONObject withDevice = new JSONObject().put(StringDecoder.d(10698), device);

        new AdRequestConfig.RequestInfo("e1", withDevice);

        assertTrue(withDevice.getJSONObject(StringDecoder.d(10698)).has(StringDecoder.d(671)));
        assertEquals("android", withDevice.getJSONObject(StringDecoder.d(10698)).getString("os"));
        JSONObject plain = new JSONObject().put("n", 1);
        new AdRequestConfig.RequestInfo("e2", plain);
        assertEquals("{\"n\":1}", plain.toString());
    }
}
