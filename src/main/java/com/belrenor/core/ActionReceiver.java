package com.belrenor.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** SdkCore's own receiver (registered in registerActionReceiver): its action renews the session when it is due. */
public final class ActionReceiver extends BroadcastReceiver {
    public final SdkCore core;

    public ActionReceiver(SdkCore core) {
        this.core = core;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        core.refreshSessionToken(context, core.appId);
    }
}
