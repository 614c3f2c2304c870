package com.brilano.sdk.core.common.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.ExtraSource;
import com.brilano.sdk.core.common.control.SdkCore;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An ADX adapter's config request: a strategy request for the placement that sends the adapter's config entry. */
@RunWith(RobolectricTestRunner.class)
public class ExtraReportTest {

    @Test
    public void sendsThePlacementAndTheAdaptersEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        ExtraSource source = new ExtraSource("app-1", "key-1", "p-1", new HashMap<String, Object>(), new JSONObject().put("slot", "s-1"));

        JSONObject params = new ExtraReport(app, source).getJsonParams();

        assertEquals("p-1", params.getString(StringDecoder.d(16543)));
        assertEquals("s-1", params.getJSONObject(StringDecoder.d(32108)).getString("slot"));
    }
}
