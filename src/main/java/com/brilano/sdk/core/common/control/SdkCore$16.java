/*
 * Mediation init callback created by SdkCore with a context. A failure is passed on as an SDK
 * state report, and success makes EventBroadcaster refresh its config.
 */
package com.brilano.sdk.core.common.control;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.core.bridge.event.EventBroadcaster;

final class SdkCore$16 implements MediationInitCallback {
    final Context val$context;
    final SdkCore this$0;

    public SdkCore$16(SdkCore sdkCore, Context context) {
        this.this$0 = sdkCore;
        this.val$context = context;
    }

    @Override // com.brilano.sdk.core.api.MediationInitCallback
    public final void onFail(String errorMsg) {
        // The failure text goes to SdkCore's state report unchanged, under a fixed key.
        SdkCore.reportSdkState(StringDecoder.decode(65521), errorMsg);
    }

    @Override // com.brilano.sdk.core.api.MediationInitCallback
    public final void onSuccess() {
        // Uses the context captured at construction, since onSuccess receives none.
        EventBroadcaster.getInstance().refreshConfig(this.val$context);
    }
}
