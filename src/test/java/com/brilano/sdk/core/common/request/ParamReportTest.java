package com.brilano.sdk.core.common.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.ReportSource;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy upload: its body carries the source's placement in the params, its records encoded and its detail. */
@RunWith(RobolectricTestRunner.class)
public class ParamReportTest {

    @Test
    public void bodyCarriesTheSourcesRecordsAndDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        ReportSource source = new ReportSource(app, "app-1", "p-1", "summary", 1, new JSONArray().put("r1"), "detail");

        JSONObject body = new JSONObject(new ParamReport(source).buildSignature());

        assertEquals("[\"r1\"]", CommonUtil.decode(body.getString(StringDecoder.d(32096))));
        assertEquals("detail", body.getString(StringDecoder.d(16511)));
        JSONObject params = new JSONObject(CommonUtil.decode(body.getString(StringDecoder.d(5321))));
        assertEquals("p-1", params.getString(StringDecoder.d(16543)));
    }
}
