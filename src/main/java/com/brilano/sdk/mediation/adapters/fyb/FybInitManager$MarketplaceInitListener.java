package com.brilano.sdk.mediation.adapters.fyb;

import com.brilano.sdk.core.api.MediationInitCallback;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;

import java.util.Map;

/**
 * Hears how the Fyber SDK's start ended and hands the outcome to InitResultTask on the thread
 * pool, which applies consent, records the app id and reports to the callback.
 */
class FybInitManager$MarketplaceInitListener implements OnFyberMarketplaceInitializedListener {
    final FybInitManager manager;
    final Map<String, Object> map;
    final String appId;
    final MediationInitCallback callback;

    FybInitManager$MarketplaceInitListener(FybInitManager manager, Map<String, Object> map, String appId, MediationInitCallback callback) {
        this.manager = manager;
        this.map = map;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void onFyberMarketplaceInitialized(FyberInitStatus status) {
        FybInitManager.executeOnThreadPool(manager, new FybInitManager$MarketplaceInitListener$InitResultTask(this, status));
    }
}
