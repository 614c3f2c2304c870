package com.brilano.sdk.core.common.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import brilanoserver.BrilanoServer;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A rewarded show's reward goes to the SDK's server as the placement's reward callback, when the
 * placement's strategy from the server turns the server reward on: the callback address of its
 * reward setting, with the reward's data for the placement.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardLoaderTest {
    private static final BrilanoServer server = new BrilanoServer();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("com.brilano.sdk.host", "http://127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRewardIsSentAsThePlacementsRewardCallback() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The domain an earlier domain fetch saved: the SDK's built-in one is hidden (id 31835).
        PreferenceStore.putString(app, StringDecoder.d(16461), StringDecoder.d(65626), "127.0.0.1");
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        JSONObject setting = new JSONObject().put(StringDecoder.d(663), 1)
                .put(StringDecoder.d(5277), "https://game.example/reward");
        server.placements.put("r-1", new JSONObject().put("loadable", true).put("serverRewardSwitch", 1)
                .put("rewardSetting", CommonUtil.encode(setting.toString())));
        final AtomicReference<Object> strategy = new AtomicReference<>();
        AdLoader3.getInstance(app).loadAd(null, "app-1", "key-1", "r-1", null, new AdLoader3.Callback() {
            @Override public void onStart() { }
            @Override public void onFail(AdError adError) { strategy.set(adError); }
            @Override public void onSuccess(PlacementConfig placement) { strategy.set(placement); }
            @Override public void onFinish() { }
            @Override public void onUpdate(PlacementConfig placement) { }
        }, 3, false, null, true, null);
        AdRequestPayload payload = new AdRequestPayload();
        payload.setPlacementId("r-1");

        long end = System.currentTimeMillis() + 15000;
        boolean rewarded = false;
        while (server.received("/log").isEmpty() && System.currentTimeMillis() < end) {
            if (!rewarded && strategy.get() instanceof PlacementConfig) {
                new RewardLoader().onReward(0L, 0L, new RewardedAdapter(), payload);
                rewarded = true;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        List<BrilanoServer.Received> callbacks = server.received("/log");
        assertEquals(1, callbacks.size());
        String callback = callbacks.get(0).body.getString(StringDecoder.d(184));
        assertTrue(callback, callback.startsWith("https://game.example/reward?data="));
        JSONObject reward = new JSONObject(URLDecoder.decode(callback.substring(callback.indexOf('=') + 1), "UTF-8"));
        assertEquals("r-1", reward.getString(StringDecoder.d(16543)));
    }

    /** The network adapter whose rewarded ad was shown. */
    public static class RewardedAdapter extends ATBaseAdAdapter {
        @Override
        public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        }

        @Override
        public void destory() {
        }

        @Override
        public String getNetworkName() {
            return "rewarded";
        }

        @Override
        public String getNetworkPlacementId() {
            return "unit-r";
        }

        @Override
        public String getNetworkSDKVersion() {
            return "1";
        }
    }
}
