package com.mbridge.msdk.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.splash.common.SplashRequestParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashRequestParamsTest {
    @Test
    public void theSplashFieldsCarryTheDevicesValuesTakenAtConstruction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        DeviceUtils2.init(app);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperatorName("Carrier Two");

        SplashRequestParams params = new SplashRequestParams(app);
        shadowOf(tm).setNetworkOperatorName("Later");
        JSONObject json = params.toJson();

        assertEquals("Carrier Two", json.getString(StringDecoder.decode(16892)));
        assertEquals(String.valueOf(DeviceUtils2.getConnectionType(app)), json.getString(StringDecoder.decode(2989)));
        assertEquals(StringDecoder.decode(6408), json.getString(StringDecoder.decode(5418)));
        assertEquals(String.valueOf(app.getResources().getDisplayMetrics().density), json.getString(StringDecoder.decode(7382)));
    }
}
