package com.bytedance.sdk.openadsdk.component.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreloadUtilsTest {

    @Test
    public void anAdRequestCarriesTheAppVersionAndTheSceneCacheSettingOnlyInANewExtra() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        JSONObject request = new JSONObject().put(StringDecoder.decode(8678), new JSONObject());

        PreloadUtils.attachCacheInfo(request, 2, false);

        JSONObject payload = request.getJSONObject(StringDecoder.decode(8678));
        JSONObject cacheInfo = payload.getJSONObject(StringDecoder.decode(42390));
        int versionCode = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
        assertEquals(StringDecoder.decode(565) + versionCode, cacheInfo.getString(StringDecoder.decode(42389)));
        assertTrue(payload.getJSONObject(StringDecoder.decode(4215)).has(StringDecoder.decode(13729)));

        // A low request carries a fixed value instead of the code; an extra already there is kept as it is.
        JSONObject low = new JSONObject().put(StringDecoder.decode(8678),
                new JSONObject().put(StringDecoder.decode(4215), new JSONObject().put("k", 1)));
        PreloadUtils.attachCacheInfo(low, 2, true);
        JSONObject lowPayload = low.getJSONObject(StringDecoder.decode(8678));
        assertEquals(StringDecoder.decode(88400), lowPayload.getJSONObject(StringDecoder.decode(42390)).getString(StringDecoder.decode(42389)));
        assertEquals("{\"k\":1}", lowPayload.getJSONObject(StringDecoder.decode(4215)).toString());
    }

    @Test
    public void onlyTheTrueMarkerInASlotsExtrasAsksForAPreload() {
        assertTrue(PreloadUtils.isPreloadRequested(new AdSlot("c1", 7, null,
                Collections.<String, Object>singletonMap(StringDecoder.decode(88402), Boolean.TRUE))));
        assertFalse(PreloadUtils.isPreloadRequested(new AdSlot("c1", 7, null,
                Collections.<String, Object>singletonMap(StringDecoder.decode(88402), "true"))));
        assertFalse(PreloadUtils.isPreloadRequested(new AdSlot("c1", 7)));
    }
}
