package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.storage.prefs.PrefsHelper;

/**
 * The SDK's own small values kept across starts, in one preferences file (its name is this class's own).
 */
public final class KeyValueStore {

    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private static final String FILE = "tt_sdk_values";

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public void putInt(String key, int value) {
        PrefsHelper.put(FILE, key, value);
    }
}
