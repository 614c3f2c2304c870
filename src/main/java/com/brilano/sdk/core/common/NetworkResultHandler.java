package com.brilano.sdk.core.common;

import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdRequestInfo;
import com.brilano.sdk.core.network.RequestDispatcher;

/**
 * Ends one dispatched load of a placement with its waterfall's outcome: a loaded ad goes into the
 * placement's ad store and answers the load's callbacks as loaded; a failure goes to the reload
 * control and answers them as failed. Either way the load is finished and dropped.
 */
final class NetworkResultHandler implements RequestDispatcher.Callback {
    private final PlacementAdManager manager;
    private final AdInfoResult result;

    NetworkResultHandler(PlacementAdManager manager, AdRequestInfo requestInfo, AdInfoResult result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onLoaded(AdInstance ad) {
        AdCache.getInstance().put(manager.placementId, ad);
        manager.removePendingItem(ad);
        end();
        LoadStatusHolder callback = manager.loadCallback;
        if (callback != null) {
            callback.onResult(0, result.getLoadParams(), ad, null);
        }
    }

    @Override
    public void onFailed(AdError error) {
        end();
        manager.notifyFailure(error);
        manager.notifyLoadFailure(result.getLoadParams(), error);
    }

    private void end() {
        result.finish();
        AdLoadParams params = result.getLoadParams();
        manager.removeLoader(params != null ? params.requestId : manager.getCurrentRequestId());
    }
}
