package com.brilano.sdk.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import brilanoserver.BrilanoServer;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.LoadRequest;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.AdUnitParser;
import com.brilano.sdk.core.config.PlacementConfig;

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
 * A placement's waterfall from the SDK's server: the strategy request (AdLoader3 through
 * AdInfoRequest) answers the placement's offers, and the run loads them in their order through the
 * adapter class each names, past a network that fails. The manager's own load stops before the run
 * in tests (CounterManager.getCount builds RateLimiter, whose date pattern, hidden id 7641, is too
 * short for formatMonth).
 */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTaskTest {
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
    public void theServersWaterfallLoadsPastAFailingNetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The domain an earlier domain fetch saved: the SDK's built-in one is hidden (id 31835).
        PreferenceStore.putString(app, StringDecoder.d(16461), StringDecoder.d(65626), "127.0.0.1");
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        server.placements.put("p-1", new JSONObject().put("loadable", true));
        server.addOffer("p-1", new BrilanoServer.Offer(1, "unit-1", new JSONObject().put("slot", "s-1"), FailingAdapter.class.getName()));
        server.addOffer("p-1", new BrilanoServer.Offer(2, "unit-2", new JSONObject().put("slot", "s-2"), StandInAdapter.class.getName()));

        final AtomicReference<Object> strategy = new AtomicReference<>();
        AdLoader3.getInstance(app).loadAd(null, "app-1", "key-1", "p-1", null, new AdLoader3.Callback() {
            @Override public void onStart() { }
            @Override public void onFail(AdError adError) { strategy.set(adError); }
            @Override public void onSuccess(PlacementConfig placement) { strategy.set(placement); }
            @Override public void onFinish() { }
            @Override public void onUpdate(PlacementConfig placement) { }
        }, 3, false, null, true, null);
        long end = System.currentTimeMillis() + 15000;
        while (strategy.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        LoadRequest request = new LoadRequest();
        request.context = app;
        request.placementId = "p-1";
        request.payload = new AdRequestPayload();
        request.offers = AdUnitParser.parseAdOffers((PlacementConfig) strategy.get());
        final AtomicReference<Object> result = new AtomicReference<>();
        AdRequestTask task = new AdRequestTask(request);
        task.setCallback(new RequestDispatcher.Callback() {
            @Override
            public void onLoaded(AdInstance ad) {
                result.set(ad);
            }

            @Override
            public void onFailed(AdError error) {
                result.set(error);
            }
        });

        task.start();

        assertEquals("p-1", server.received("/secondary").get(0).params.getString(StringDecoder.d(16543)));
        assertTrue(FailingAdapter.tried);
        AdInstance ad = (AdInstance) result.get();
        assertEquals("s-2", ((StandInAdapter) ad.getAdapter()).serverExtra.get("slot"));
    }

    @Test
    public void theAdapterAnswersTheShowIdOfItsTrackingInfo() {
        StandInAdapter adapter = new StandInAdapter();
        AdRequestPayload payload = new AdRequestPayload();
        adapter.setTrackingInfo(payload);
        payload.setShowId("show-1");

        assertEquals("show-1", adapter.getShowId());
    }

    /** A network adapter standing in for the one the strategy names; its load answers loaded at once. */
    public static class StandInAdapter extends ATBaseAdAdapter {
        Map<String, Object> serverExtra;

        @Override
        public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
            this.serverExtra = serverExtra;
            mLoadListener.onAdCacheLoaded();
        }

        @Override
        public int baseOnAdapterBridgeVersion() {
            return 1;
        }

        @Override
        public void destory() {
        }

        @Override
        public String getNetworkName() {
            return "stand-in";
        }

        @Override
        public String getNetworkPlacementId() {
            return String.valueOf(serverExtra.get("slot"));
        }

        @Override
        public String getNetworkSDKVersion() {
            return "1";
        }
    }

    /** The waterfall's first network: it has no fill. */
    public static class FailingAdapter extends StandInAdapter {
        static boolean tried;

        @Override
        public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
            tried = true;
            mLoadListener.onAdLoadError("3001", "no fill");
        }
    }
}
