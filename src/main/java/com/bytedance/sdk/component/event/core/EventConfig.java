package com.bytedance.sdk.component.event.core;

import android.os.HandlerThread;

/**
 * The host's settings for the event engine, handed to EventManager.setConfig (EventTracker.init passes
 * InitParams.getConfig()). Only the members that the built callers use.
 */
public interface EventConfig {

    /** A background thread for the engine's handler, or null to let the caller make its own. */
    HandlerThread createHandlerThread(String name, int priority);
}
