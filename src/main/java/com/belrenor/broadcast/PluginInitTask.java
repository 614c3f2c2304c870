/*
 * Runs the handlers' plugin setup on a background thread, stores whether it succeeded in the
 * shared initialized flag, then queues ReadyTask so the ready broadcast can go out.
 */
package com.belrenor.broadcast;

import android.content.Context;

import com.belrenor.core.SdkCore;
import com.belrenor.params.AdParams2;
import com.belrenor.thread.TaskExecutor;

/**
 * Background task that initializes the plugin.
 */
public final class PluginInitTask implements Runnable {
    public final EventManager manager;
    public final Context context;

    public PluginInitTask(EventManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            AdParams2 params = SdkCore.getInstance().getHandlers();
            // With no handlers, nothing is set and no ReadyTask is queued, so initialized stays
            // false and every send path stays blocked.
            if (params != null) {
                boolean success = params.initPlugin(context);
                manager.initialized.set(success);

                TaskExecutor.getInstance().execute(new ReadyTask(manager, context));
            }
        } catch (Throwable t) {
        }
    }
}
