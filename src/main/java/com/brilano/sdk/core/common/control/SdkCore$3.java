package com.brilano.sdk.core.common.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The system receiver SdkCore registers (registerSystemReceiver) for its two actions: each
 * received intent is handed to SdkCore$3$1 on SdkCore's task executor.
 */
final class SdkCore$3 extends BroadcastReceiver {
    final SdkCore this$0;

    SdkCore$3(SdkCore sdkCore) {
        this.this$0 = sdkCore;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkCore.postTask(new SdkCore$3$1(this, context, intent));
    }
}
