/*
 * Runnable that sends one ad-event broadcast carrying the event type and the parameter Bundle. It
 * sends only when the shared EventBroadcaster flags allow it.
 */
package com.brilano.sdk.core.bridge.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.IntentSender;

final class EventBroadcastTask implements Runnable {

    final EventBroadcaster broadcaster;
    final int eventType;
    final Context context;
    final Bundle bundle;
    public EventBroadcastTask(EventBroadcaster broadcaster, int eventType, Context context, Bundle bundle) {
        this.broadcaster = broadcaster;
        this.eventType = eventType;
        this.context = context;
        this.bundle = bundle;
    }
    @Override
    public void run() {
        try {
            // Both flags are read when the task runs, not when it was queued. A task that runs
            // before refreshConfig has set them is dropped without a retry.
            if (!EventBroadcaster.getConfigLoading(broadcaster).get()) return;
            if (!EventBroadcaster.getConfigEnabled(broadcaster).get()) return;

            // Only click, load and show (5, 6, 7) are forwarded; any other type ends the task
            // silently.
            if(eventType == 5 || eventType == 6 ||
                eventType == 7){

                Intent intent = EventBroadcaster.buildIntent(broadcaster, context);
                intent.putExtra(StringDecoder.d(663), eventType);
                intent.putExtra(StringDecoder.d(5277), bundle);
                IntentSender.get(context).send(intent);
            }
        }catch (Throwable e){}
    }
}
