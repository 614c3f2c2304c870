/*
 * Holds the ironSource network firm id and reads the ironSource SDK version by reflection from a
 * field of VersionInfo, caching the first result.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import com.StringDecoder;
import com.ironsource.mediationsdk.config.VersionInfo;

import java.lang.reflect.Field;

public class IronsourceConst {
    public static final int NETWORK_FIRM_ID = 11;

    public static class DEBUGGER_CONFIG {
        public static final int Ironsource_NETWORK = NETWORK_FIRM_ID;
    }

    private static String cachedVersion;

    public static String getNetworkVersion() {
        // The cache also holds failures: when the read throws or the field value is null, the
        // empty string is cached and the lookup is never retried.
        if (cachedVersion != null) {
            return cachedVersion;
        }

        String sdkVersionName = "";

        try {
            Class sdkClass = VersionInfo.class;
            Field declaredField = sdkClass.getField(StringDecoder.decode(16796));

            declaredField.setAccessible(true);
            Object result = declaredField.get(sdkClass);
            if (result != null) {
                return cachedVersion = result.toString();
            }

        } catch (Throwable e) {

        }

        return cachedVersion = sdkVersionName;
    }
}
