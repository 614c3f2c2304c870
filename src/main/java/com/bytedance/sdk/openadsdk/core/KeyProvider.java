package com.bytedance.sdk.openadsdk.core;

import android.util.Base64;

import com.bytedance.sdk.openadsdk.storage.prefs.PrefsHelper;

import java.security.SecureRandom;

/**
 * The key the SDK's stored event rows are sealed with: made at random on first use and kept in the SDK's
 * preferences (the file and key names are this class's own).
 */
public final class KeyProvider {

    private static volatile byte[] key;

    public static byte[] getKey() {
        if (key == null) {
            synchronized (KeyProvider.class) {
                if (key == null) {
                    String stored = PrefsHelper.getString("tt_event_key", "key", "");
                    if (stored.isEmpty()) {
                        byte[] fresh = new byte[16];
                        new SecureRandom().nextBytes(fresh);
                        stored = Base64.encodeToString(fresh, Base64.NO_WRAP);
                        PrefsHelper.put("tt_event_key", "key", stored);
                    }
                    key = Base64.decode(stored, Base64.NO_WRAP);
                }
            }
        }
        return key;
    }
}
