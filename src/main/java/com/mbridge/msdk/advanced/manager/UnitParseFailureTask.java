package com.mbridge.msdk.advanced.manager;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.error.AdError2;

/** The answer's unit could not be handled: the load fails with 880000 (as the banner loader's), carrying the cause. */
class UnitParseFailureTask implements Runnable {
    private final AdRequestCallback callback;
    private final Exception exception;
    private final int loadMode;
    private final CampaignUnit unit;

    UnitParseFailureTask(AdRequestCallback callback, Exception exception, int loadMode, CampaignUnit unit) {
        this.callback = callback;
        this.exception = exception;
        this.loadMode = loadMode;
        this.unit = unit;
    }

    @Override
    public void run() {
        AdError2 error = new AdError2(880000);
        error.setException(exception);
        CampaignEx first = unit != null && unit.getAds() != null && !unit.getAds().isEmpty() ? unit.getAds().get(0) : null;
        NativeAdvancedLoadManager.dispatchFailure(callback.manager, error, callback.key, loadMode, first);
    }
}
