package com.brilano.sdk.core.network;

import android.util.Log;

import com.SigL360;

import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdapterResult;
import com.brilano.sdk.core.common.config2.LoadRequest;
import com.brilano.sdk.core.common.util.AdAdapterLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The waterfall run of one dispatched load: the load's offers are tried in their order, each
 * through its network's adapter (the offer's content is the adapter's server extra, the load's
 * params its local extra). The first ad loaded ends the run; when every offer failed, the last
 * error does.
 */
public final class AdRequestTask extends RequestDispatcher.Request {
    private static final String TAG = "AdRequestTask";

    private final LoadRequest request;
    private int index;
    private AdError lastError;

    public AdRequestTask(LoadRequest request) {
        this.request = request;
    }

    @Override
    public void start() {
        index = 0;
        loadNext();
    }

    private void loadNext() {
        List<AdOffer> offers = request.offers;
        while (offers != null && index < offers.size()) {
            final AdOffer offer = offers.get(index++);
            AdapterResult result = offer != null ? AdAdapterLoader.loadAdapter(offer) : null;
            final ATBaseAdAdapter adapter = result != null ? result.adapter : null;
            if (adapter == null) {
                continue;
            }
            if (debug) {
                Log.i(TAG, request.placementId + " loads " + adapter.getNetworkName());
            }
            adapter.setUnitGroupInfo(offer);
            adapter.setTrackingInfo(request.payload);
            Map<String, Object> serverExtra = offer.getContentMap() != null ? offer.getContentMap() : new HashMap<String, Object>();
            Map<String, Object> localExtra = request.params != null ? request.params : new HashMap<String, Object>();
            adapter.internalLoad(request.context, serverExtra, localExtra, new ATCustomLoadListener() {
                @Override
                public void onAdCacheLoaded(BaseAd... baseAds) {
                    AdInstance ad = new AdInstance();
                    ad.setAdapter(adapter);
                    ad.setBaseAd(baseAds != null && baseAds.length > 0 ? baseAds[0] : null);
                    ad.setPlacementId(request.placementId);
                    ad.setTime(System.currentTimeMillis());
                    if (callback != null) {
                        callback.onLoaded(ad);
                    }
                }

                @Override
                public void onAdLoadError(String errorCode, String errorMsg) {
                    lastError = ErrorCode.getErrorCode(errorCode, errorCode, errorMsg);
                    loadNext();
                }
            });
            return;
        }
        if (callback != null) {
            // With no error heard, the run ends with the manager's own "no offer" error.
            callback.onFailed(lastError != null ? lastError : ErrorCode.getErrorCode(SigL360.d(16524), "", ""));
        }
    }
}
