/*
 * Holds the network firm id and reports the Vungle SDK version, which is looked up by reflection
 * on VungleAds and cached in a static field.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import com.StringDecoder;
import com.vungle.ads.VungleAds;

import java.lang.reflect.Method;

public class VungleConst {

    public static final int NETWORK_FIRM_ID = 13;

    static String cachedNetworkVersion;

    public static class DEBUGGER_CONFIG {
        public static final int Vungle_NETWORK = VungleConst.NETWORK_FIRM_ID;
    }

    public static String getNetworkVersion() {

        // Once a lookup stores a non-null value, either the version or an empty string after a
        // failure, later calls return it without reflection.
        if (cachedNetworkVersion != null) {
            return cachedNetworkVersion;
        }

        String version = "";
        try {
            Method getVersionMethod = VungleAds.class.getDeclaredMethod(StringDecoder.d(97299));
            getVersionMethod.setAccessible(true);
            version = (String) getVersionMethod.invoke(null);
            // 缓存成功时设置.
            cachedNetworkVersion = version;
        } catch (Throwable e) {
            cachedNetworkVersion = "";
            return "";
        }
        return version;
    }


}
