/*
 * Sends one local broadcast carrying event code 2 and a JSON text payload, on a background thread,
 * after EventManager.sendCounterEvent has passed its one-minute rate limit.
 */
package com.belrenor.broadcast;

import android.content.Context;
import android.content.Intent;

import com.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Background task that fires a custom event broadcast.
 */
public final class CounterEventTask implements Runnable {
    public final EventManager manager;
    public final Context context;
    public final String payload;

    public CounterEventTask(EventManager manager, Context context, String payload) {
        this.manager = manager;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            String eventKey = StringDecoder.decode(663);
            // Code 2 marks the counter event; the data, flag and ready tasks put 3, 4 and 1 under
            // the same key.
            int eventCode = 2;
            String dataKey = StringDecoder.decode(5306);

            Intent intent = EventManager.buildIntent(manager, context);
            intent.putExtra(eventKey, eventCode);
            intent.putExtra(dataKey, payload);
            // Any failure, such as an error while building the intent, is swallowed so the
            // executor thread carries on.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Throwable t) {
        }
    }
}
