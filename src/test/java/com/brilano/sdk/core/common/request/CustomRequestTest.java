package com.brilano.sdk.core.common.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdConfig2;
import com.brilano.sdk.core.common.control.SdkCore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings request: its params carry the config's app id and channel and the app's own params as text. */
@RunWith(RobolectricTestRunner.class)
public class CustomRequestTest {

    @Test
    public void paramsCarryTheConfigAndTheAppsOwnParams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        Map<String, Object> own = new HashMap<>();
        own.put("level", 3);
        SdkCore.getInstance().setExtraParams(own);

        CustomRequest request = new CustomRequest(app, new AdConfig2("settings", "app-1", "1.0", null, null, "store-a", null, null));
        JSONObject params = request.getJsonParams();

        assertEquals("app-1", params.getString(StringDecoder.decode(4416)));
        assertEquals("3", params.getJSONObject(StringDecoder.decode(6221)).getString("level"));
        assertEquals("store-a", params.getString(StringDecoder.decode(6365)));
    }

    @Test
    public void suffixIsAddedOnceHoweverOftenTheParamsAreBuilt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        CustomRequest request = new CustomRequest(app, new AdConfig2("settings", "app-1", "1.0", null, null, null, "tag", null))
                .setUseSuffix(true);

        request.getJsonParams();
        assertEquals("tag" + StringDecoder.decode(6363), request.getJsonParams().getString(StringDecoder.decode(6364)));
    }
}
