package com.brilano.sdk.core.common.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the broadcast receivers the SDK has registered with the app's context, with their
 * filters, until they are unregistered.
 */
public final class ReceiverRegistry {
    private static volatile ReceiverRegistry instance;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new ConcurrentHashMap<>();

    private ReceiverRegistry() {
    }

    public static ReceiverRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (ReceiverRegistry.class) {
                if (instance == null) {
                    instance = new ReceiverRegistry();
                }
            }
        }
        return instance;
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null && filter != null) {
            receivers.put(receiver, filter);
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            receivers.remove(receiver);
        }
    }
}
