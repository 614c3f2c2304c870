package com.mbridge.msdk.config.component.info.provider.subprovider;

import com.mbridge.msdk.config.component.info.provider.listener.MapCallback;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The one app-wide value InfoProvider stores under its basic keys, loaded once in the background.
 * The tree shows neither what the value is nor where it comes from, so this is the plainest holder
 * its callers allow: the load takes the default value and marks it loaded.
 */
public class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    public final AtomicBoolean loaded = new AtomicBoolean(false);
    private volatile String loadedValue = "";

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public String getDefaultValue() {
        return "";
    }

    public String getLoadedValue() {
        return loadedValue;
    }

    /** Loads on a pool thread, as AdvertisingIdProvider.requestAdInfo does; the callback gets no keys of its own. */
    public void requestValue(MapCallback callback) {
        ThreadPoolManager.getDefaultPool().execute(() -> {
            loadedValue = getDefaultValue();
            loaded.set(true);
            if (callback != null) {
                callback.onResult(new HashMap<>());
            }
        });
    }
}
