package com.bytedance.sdk.openadsdk.viewability;

import static org.junit.Assert.assertEquals;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlMacrosTest {

    @Test
    public void trackingUrlGetsTheSessionAndTheAdsRequestIdFilledIn() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AdModel ad = new AdModel(new JSONObject().put("req_id", "req-7"));
        String url = "http://127.0.0.1/t?s=" + SigL360.d(27720) + "&r=" + SigL360.d(27722);

        List<String> filled = UrlMacros.replaceMacrosWithAd(Arrays.asList(url), false, ad);

        String session = AdSessionInfo.from(AppContext.get());
        assertEquals("http://127.0.0.1/t?s=" + session + "&r=" + ad.getRequestId(), filled.get(0));
        // Without an ad the request id placeholder stays.
        assertEquals("http://127.0.0.1/t?s=" + session + "&r=" + SigL360.d(27722),
                UrlMacros.replaceMacros(Arrays.asList(url), false).get(0));
    }
}
