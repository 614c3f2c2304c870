package com.brilano.sdk.core.common;

import android.content.Context;

import com.brilano.sdk.core.common.config2.CachedAdState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state each placement's previous load left, by placement id: PlacementAdManager takes a
 * placement's entry out when it dispatches the next load. SdkCore makes it at start (init).
 */
public class PreviousAdCache {
    private static volatile PreviousAdCache instance;

    public final Map<String, CachedAdState> entries = new ConcurrentHashMap<>();

    private PreviousAdCache() {
    }

    public static PreviousAdCache getInstance(Context context) {
        if (instance == null) {
            synchronized (PreviousAdCache.class) {
                if (instance == null) {
                    instance = new PreviousAdCache();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }
}
