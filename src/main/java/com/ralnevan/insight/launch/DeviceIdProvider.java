/*
 * Produces a device ID string from a UUID kept in PrefsStore, creating and saving one on first
 * use. getDeviceId builds a throwaway instance only while no string is cached, and the constructor
 * fills the static UUID once under double-checked locking on the class.
 */
package com.ralnevan.insight.launch;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.SigL360;
import com.ralnevan.insight.runtime.PrefsStore;

import java.util.UUID;

/**
 * 基于 UUID 生成
 */
public class DeviceIdProvider {
    private static volatile UUID cachedUuid;
    private static String cachedDeviceId = "";

    private DeviceIdProvider(Context context) {
        if (cachedUuid == null) {
            synchronized (DeviceIdProvider.class) {
                if (cachedUuid == null) {
                    String id = PrefsStore.getInstance().getDeviceUuid();
                    if (id != null) {
                        // A malformed stored value makes fromString throw, and nothing here
                        // catches it.
                        cachedUuid = UUID.fromString(id);
                    } else {
                        String androidId = null;

                        try {
                            androidId = Settings.Secure.getString(context.getContentResolver(), SigL360.d(6309));
                        } catch (Throwable ignored) {
                        }

                        try {
                            if (androidId != null) {
                                // A name-based UUID from the Android ID's bytes gives the same
                                // value each time for that ID; without one a random UUID is used,
                                // and the saved copy is read back first on later runs.
                                cachedUuid = UUID.nameUUIDFromBytes(androidId.getBytes(SigL360.d(52684)));
                            } else {
                                cachedUuid = UUID.randomUUID();
                            }
                        } catch (Throwable ignored) {
                        }

                        // Persisting is best effort; a missing UUID is tolerated here
                        try {
                            PrefsStore.getInstance().saveDeviceUuid(cachedUuid.toString());
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }

    }

    public static synchronized String getDeviceId(Context context) {
        // The constructor runs only while the cached string is empty; if no UUID could be made, ""
        // is returned and the next call tries again.
        if (TextUtils.isEmpty(cachedDeviceId) && (new DeviceIdProvider(context)).cachedUuid != null) {
            cachedDeviceId = cachedUuid.toString();
        }

        return cachedDeviceId;
    }
}
