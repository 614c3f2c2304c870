package com.brilano.sdk.mediation.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.mediation.adapters.ironsource.IronsourceInitManager;
import com.brilano.sdk.mediation.adapters.unityads.UnityAdsInitManager;
import com.brilano.sdk.mediation.adapters.vungle.VungleInitManager;
import com.unity3d.ads.AdFormat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The adapters' header-bidding job: start the network, fetch its token, hand the bid listener a request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdapterBidTokenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static JSONObject await(AtomicReference<Object> result) throws Exception {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Object value = result.get();
        assertTrue("bid request failed: " + value, value instanceof ATBidRequestInfo);
        return ((ATBidRequestInfo) value).toRequestJSONObject();
    }

    private static ATBidRequestInfoListener listenerInto(final AtomicReference<Object> result) {
        return new ATBidRequestInfoListener() {
            @Override
            public void onSuccess(ATBidRequestInfo info) {
                result.set(info);
            }

            @Override
            public void onFailed(String error) {
                result.set(error);
            }
        };
    }

    @Test
    public void vungleBidRequestCarriesIdsAndToken() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.d(4416), "app-1");
        map.put(StringDecoder.d(32243), "placement-1");
        map.put(StringDecoder.d(6428), "unit-9");
        AtomicReference<Object> result = new AtomicReference<>();
        VungleInitManager.getInstance().requestBidInfo(context, map, listenerInto(result));
        JSONObject json = await(result);
        assertEquals("app-1", json.getString(StringDecoder.d(4416)));
        assertEquals("placement-1", json.getString(StringDecoder.d(32243)));
        assertEquals("unit-9", json.getString(StringDecoder.d(2985)));
        assertFalse(json.getString(StringDecoder.d(23187)).isEmpty());
    }

    @Test
    public void unityBannerBidRequestCarriesTokenAndSize() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.d(17198), "game-7");
        map.put(StringDecoder.d(6382), "320" + StringDecoder.d(43) + "50");
        AtomicReference<Object> result = new AtomicReference<>();
        UnityAdsInitManager.getInstance().requestBidToken(context, map, AdFormat.BANNER, listenerInto(result));
        JSONObject json = await(result);
        assertNotNull(json.optString(StringDecoder.d(16806), null));
        assertEquals(320, json.getInt(StringDecoder.d(16807)));
        assertEquals(50, json.getInt(StringDecoder.d(16808)));
    }

    @Test
    public void ironsourceBidRequestStartsSdkAndCarriesInstanceAndToken() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.d(19843), "key-3");
        map.put(StringDecoder.d(24199), "instance-4");
        AtomicReference<Object> result = new AtomicReference<>();
        IronsourceInitManager.getInstance().loadBidRequestInfo(context, map, listenerInto(result), 0);
        JSONObject json = await(result);
        assertEquals("key-3", json.getString(StringDecoder.d(19843)));
        assertEquals("instance-4", json.getString(StringDecoder.d(2985)));
        assertFalse(json.getString(StringDecoder.d(23187)).isEmpty());
    }
}
