/*
 * Runnable queued by refreshConfig that sends the type-1 broadcast once the configuration has been
 * loaded and enabled.
 */
package com.brilano.sdk.core.bridge.event;

import android.content.Context;
import android.content.Intent;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.IntentSender;

final class ReadyBroadcastTask implements Runnable {
    final EventBroadcaster broadcaster;
    final Context context;

    public ReadyBroadcastTask(EventBroadcaster broadcaster, Context context){
        this.broadcaster = broadcaster;
        this.context = context;
    }
    @Override
    public void run() {
        try{
            // All three flags are checked again at run time, because a later refresh may have
            // changed configEnabled after this task was queued.
            if (!EventBroadcaster.getConfigLoading(broadcaster).get()) return;
            if (!EventBroadcaster.getConfigEnabled(broadcaster).get()) return;
            if (!EventBroadcaster.getConfigLoaded(broadcaster).get()) return;
            Intent intent = EventBroadcaster.buildIntent(broadcaster, context);
            intent.putExtra(StringDecoder.d(663), 1);
            IntentSender.get(context).send(intent);
        }catch (Throwable e){}
    }
}
