package com.kwai.network.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

/**
 * Passes each lifecycle event that LifecycleStateObserver hears to the core handed out by the
 * registered LorveNoProvider; with no provider registered the event is dropped.
 * Written from LifecycleStateObserver's call.
 */
public final class LifecycleDispatcher {
    private LifecycleDispatcher() {
    }

    public static void dispatch(LifecycleOwner source, Lifecycle.Event event) {
        LorveNoProvider provider = ServiceManager.get(LorveNoProvider.class);
        Lifecycle2 core = provider == null ? null : provider.createCore();
        if (core == null) {
            return;
        }
        switch (event) {
            case ON_START:
                core.onStart();
                break;
            case ON_RESUME:
                core.onResume();
                break;
            case ON_PAUSE:
                core.onPause();
                break;
            case ON_STOP:
                core.onStop();
                break;
            case ON_DESTROY:
                core.onDestroy();
                break;
            default:
                break;
        }
    }
}
