package com.belrenor.network;

import com.belrenor.adcache.ConfigManager;
import com.belrenor.thread.TaskExecutor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the SDK's named requests off the caller's thread and tells its listeners when each one has
 * run. The one request the SDK makes through it is its config (a forced refresh when asked).
 */
public final class RequestManager {
    /** Told when a named request has run. */
    public interface Listener {
        void onRequested(String name, int state);
    }

    private static volatile RequestManager instance;
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public final void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Refreshes the config (forced when force) up to attempts times, then tells the listeners. */
    public final void request(final String name, int type, final int state, final int attempts, final boolean force) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < Math.max(1, attempts); i++) {
                    ConfigManager.getInstance().refresh(force);
                }
                for (Listener listener : listeners) {
                    listener.onRequested(name, state);
                }
            }
        });
    }
}
