/*
 * Keeps one lazily created instance and static helpers that turn AdConfig3 key fields into one
 * composite string key and store strings through PreferenceStore, always under the store named by
 * SigL360.d(16750).
 */
package com.brilano.sdk.core.basead;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.util.PreferenceStore;

public class BaseAdStore {
    /**
     * Volatile so that double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile BaseAdStore instance;

    private BaseAdStore() {
    }

    public static BaseAdStore getInstance() {
        if (instance == null) {
            synchronized (BaseAdStore.class) {
                if (instance == null) {
                    instance = new BaseAdStore();
                }
            }
        }
        return instance;
    }

    private static String buildKey(AdConfig3 config) {
        // A null config gives an empty key instead of throwing.
        if (config == null) {
            return "";
        }
        return joinKey(config.keyPrefix, config.keyName, config.keyIndex);
    }

    /**
     * Joins the parts with the SigL360.d(638) separator, so ("a", "b", 3) gives "a", separator,
     * "b", separator, "3".
     */
    public static String joinKey(String first, String second, int index) {
        return first + SigL360.d(638) + second + SigL360.d(638) + index;
    }

    public static void saveValue(Context context, String str) {
        PreferenceStore.saveValue(context, SigL360.d(16750), str);
    }

    private static void saveKeyValue(Context context, String key, String value) {
        PreferenceStore.putString(context, SigL360.d(16750), key, value);
    }

    private static String readValue(Context context, String str) {
        return PreferenceStore.getString(context, SigL360.d(16750), str, "");
    }
}
