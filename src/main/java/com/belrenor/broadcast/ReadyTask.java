package com.belrenor.broadcast;

import android.content.Context;
import android.content.Intent;

import com.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Background task that fires the initial "ready" broadcast event
 * once the plugin, config, and feature flag are all confirmed.
 */
public final class ReadyTask implements Runnable {
    public final EventManager manager;
    public final Context context;

    public ReadyTask(EventManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            String actionValue = manager.action;
            manager.initialized.get();
            manager.configLoaded.get();
            manager.featureEnabled.get();

            // All conditions must be met before broadcasting
            if (!manager.initialized.get()) {
                return;
            }
            if (!manager.featureEnabled.get()) {
                return;
            }
            if (!manager.configLoaded.get()) {
                return;
            }

            String eventKey = StringDecoder.decode(663);
            int eventCode = 1; // Constant for ready event

            Intent intent = EventManager.buildIntent(manager, context);
            intent.putExtra(eventKey, eventCode);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Throwable t) {
        }
    }
}
