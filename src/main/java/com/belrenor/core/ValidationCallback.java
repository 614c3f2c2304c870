package com.belrenor.core;

import com.belrenor.sdk.api.IntegrationCheckListener;
import com.belrenor.sdk.api.SDMSDK;

/** Hands the integration check's result to the caller of SdkCore.start. */
public final class ValidationCallback implements IntegrationCheckListener {
    public final SdkCore core;
    public final SDMSDK.InitCallBack callback;

    public ValidationCallback(SdkCore core, SDMSDK.InitCallBack callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void onValidationSucceed() {
        core.validated = true;
        core.notifyInitResult(callback, "");
    }

    @Override
    public void onValidationFail(String message) {
        core.validated = true;
        core.notifyInitResult(callback, message);
    }
}
