/*
 * Sends a local broadcast with event code 4 whose data value is one of two fixed strings, chosen
 * by the enabled flag, and only once the plugin is initialized.
 */
package com.belrenor.broadcast;

import android.content.Context;
import android.content.Intent;

import com.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Background task that fires a flag broadcast (toggle state change).
 */
public final class FlagEventTask implements Runnable {
    public final EventManager manager;
    public final Context context;
    public final boolean enabled;

    public FlagEventTask(EventManager manager, Context context, boolean enabled) {
        this.manager = manager;
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // only send once the plugin is initialized
        if (!manager.initialized.get()) {
            return;
        }

        try {
            String eventKey = StringDecoder.decode(663);
            int eventCode = 4;
            String dataKey = StringDecoder.decode(5306);
            // The payload is a fixed string for each state, not JSON as in the counter and data
            // tasks.
            String dataValue = enabled ? StringDecoder.decode(21) : StringDecoder.decode(1843);

            Intent intent = EventManager.buildIntent(manager, context);
            intent.putExtra(eventKey, eventCode);
            intent.putExtra(dataKey, dataValue);
            // No rate limit applies on this path: each run that passes the initialized check sends
            // one broadcast, and any error is swallowed.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Throwable t) {
        }
    }
}
