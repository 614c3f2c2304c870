package com.brilano.sdk.core.common.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network reward callback's body: the reward payload, the app's params with its stored params, and a signature that changes with the payload. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkRequestTest {

    @Test
    public void bodyCarriesThePayloadTheParamsDigestAndASignatureOverThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        Map<String, Object> stored = new HashMap<>();
        stored.put("level", 7);
        SdkCore.getInstance().setExtraParams(stored);

        AdSdkRequest request = new AdSdkRequest(app, "http://127.0.0.1/reward", "payload-a", new AdRequestPayload(), null, "p1", "");
        AdSdkRequest other = new AdSdkRequest(app, "http://127.0.0.1/reward", "payload-b", new AdRequestPayload(), null, "p1", "");

        JSONObject params = request.getJsonParams();
        assertEquals(SdkCore.getInstance().getAppId(), params.getString(StringDecoder.d(4416)));
        assertEquals("7", params.getJSONObject(StringDecoder.d(6221)).getString("level"));
        JSONObject body = new JSONObject(request.getRequestBodyString());
        assertEquals("payload-a", body.getString(StringDecoder.d(184)));
        assertNotEquals(body.getString(StringDecoder.d(6215)),
                new JSONObject(other.getRequestBodyString()).getString(StringDecoder.d(6215)));
    }
}
