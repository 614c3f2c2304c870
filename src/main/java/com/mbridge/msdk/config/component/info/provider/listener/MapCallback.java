package com.mbridge.msdk.config.component.info.provider.listener;

import java.util.Map;

/** Hears the values an info provider loaded asynchronously. */
public interface MapCallback {
    void onResult(Map<String, Object> loadedMap);
}
