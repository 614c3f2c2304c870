package com.brilano.sdk.core.request.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.config.ConfigManager;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The placement request's body: a first request (type 0) carries the ad texts and the enabled flag, others only the params. */
@RunWith(RobolectricTestRunner.class)
public class RequestPayloadTest {

    @Test
    public void aFirstRequestCarriesTheAdTextsTheFlagAndThePendingCount() throws Exception {
        SdkCore.getInstance().initialize(RuntimeEnvironment.getApplication(), "app-1", "key-1", null);
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).deliver(RuntimeEnvironment.getApplication(), "{}", SdkCore.getInstance().getAppId());
        SdkCore.getInstance().setPendingStatus(3, Collections.singletonList("a"));
        PayloadConfig config = new PayloadConfig();
        config.title = "Title";

        RequestPayload first = new RequestPayload("http://127.0.0.1/p", "p1", "enc", new ArrayList<JSONObject>(), 0, null);
        first.applyConfig(config);
        RequestPayload other = new RequestPayload("http://127.0.0.1/p", "p1", "enc", new ArrayList<JSONObject>(), 1, null);
        other.applyConfig(config);

        JSONObject body = new JSONObject(new String(first.getBody()));
        assertTrue(body.has(StringDecoder.decode(58686)));
        assertEquals(1, body.getInt(StringDecoder.decode(17087)));
        assertEquals(3, first.getJsonParams().getInt(StringDecoder.decode(6259)));
        JSONObject otherBody = new JSONObject(new String(other.getBody()));
        assertFalse(otherBody.has(StringDecoder.decode(58686)));
        assertFalse(otherBody.has(StringDecoder.decode(17087)));
    }
}
