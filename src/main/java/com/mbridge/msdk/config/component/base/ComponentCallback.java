package com.mbridge.msdk.config.component.base;

/** Hears the events the config components raise. */
public interface ComponentCallback {
    void onEvent(ComponentInfo info);
}
