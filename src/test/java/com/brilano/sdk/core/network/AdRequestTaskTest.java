package com.brilano.sdk.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.LoadRequest;
import com.brilano.sdk.core.config.AdUnitParser;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A placement's waterfall run from its strategy JSON: the offers AdUnitParser reads (the group a
 * load dispatches) load through the adapter class each names. The manager's own load stops in
 * tests before the run (its offer checks build RateLimiter, whose date pattern is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTaskTest {

    @Test
    public void aStrategyOfferLoadsThroughTheAdapterClassItNames() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JSONObject offer = new JSONObject()
                .put(SigL360.d(16443), 1)
                .put(SigL360.d(11422), "unit-1")
                .put(SigL360.d(1290), new JSONObject().put("slot", "s-1").toString())
                .put("className", StandInAdapter.class.getName());
        JSONObject strategy = new JSONObject().put("loadable", true).put("normalSources", new JSONArray().put(offer));
        LoadRequest request = new LoadRequest();
        request.context = app;
        request.placementId = "p-1";
        request.payload = new AdRequestPayload();
        request.offers = AdUnitParser.parseAdOffers(PlacementConfig.parse("p-1", strategy));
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

        AdInstance ad = (AdInstance) result.get();
        assertTrue(ad.getAdapter() instanceof StandInAdapter);
        assertEquals("s-1", ((StandInAdapter) ad.getAdapter()).serverExtra.get("slot"));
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
            return "s-1";
        }

        @Override
        public String getNetworkSDKVersion() {
            return "1";
        }
    }
}
