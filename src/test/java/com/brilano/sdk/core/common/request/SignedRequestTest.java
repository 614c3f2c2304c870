package com.brilano.sdk.core.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.ConfigKeys;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app request: sent to the app address outside test mode, its body the fixed first key and the params digest. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    @Test
    public void goesToTheAppAddressWithTheParamsDigest() throws Exception {
        SignedRequest request = new SignedRequest();

        assertEquals(ConfigKeys.APP_URL, request.getUrl());
        JSONObject body = new JSONObject(new String(request.getBody()));
        assertEquals(StringDecoder.decode(2839), body.getString(StringDecoder.decode(6213)));
        assertTrue(body.getString(StringDecoder.decode(5321)).length() > 0);
    }
}
