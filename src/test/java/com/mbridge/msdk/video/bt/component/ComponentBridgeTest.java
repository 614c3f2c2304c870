package com.mbridge.msdk.video.bt.component;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.SigL360;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.mbsignalcommon.windvane.a_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ComponentBridgeTest {
    @Test
    public void aVideoComponentMessageReachesThePageWithItsParameters() throws Exception {
        a_2 call = new a_2();
        call.b = new WindVaneWebView(RuntimeEnvironment.getApplication());
        JSONArray params = new JSONArray().put(new JSONObject().put("volume", 0));
        JSONObject request = new JSONObject().put(SigL360.d(3040), SigL360.d(3044)).put(SigL360.d(53), "mute")
                .put(SigL360.d(3041), params);

        ComponentBridge.getInstance().dispatchRequest(call, request);

        String data = Base64.encodeToString(params.toString().getBytes(), Base64.NO_WRAP);
        assertEquals("javascript:window.WindVane.fireEvent('mute','" + data + "');",
                Shadows.shadowOf(call.b).getLastLoadedUrl());
    }
}
