package com.mbridge.msdk.video.signal.impl;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoSignalTest {
    @Test
    public void theSignalPutsTheDevicesFactsUnderItsKey() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        JSONObject json = new JSONObject();
        new DeviceInfoSignal().putDeviceInfo(json);
        JSONObject device = json.getJSONObject(StringDecoder.decode(2824));
        assertEquals(Build.MODEL, device.getString(StringDecoder.decode(6273)));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), device.getString(StringDecoder.decode(5198)));
    }
}
