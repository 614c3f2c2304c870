package com.mbridge.msdk.config.component.info.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoModelTest {
    @Test
    public void theModelAnswersTheAppsValuesAndTheCarrierFromItsProvider() {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperatorName("Carrier One");
        shadowOf(tm).setNetworkOperator("31026");
        // Type 0 (no advertising id lookup); the basic and extra sections stay on (1 by default).
        Map<String, Object> config = new HashMap<>();
        config.put(StringDecoder.decode(14978), "0");
        InfoModel model = new InfoModel(config);

        assertEquals(app.getPackageName(), model.lookupValue(StringDecoder.decode(96744)));
        Map<String, Object> all = model.toMap();
        assertEquals("Carrier One", all.get(StringDecoder.decode(96793)));
        assertEquals("31026", all.get(StringDecoder.decode(96779)));
    }
}
