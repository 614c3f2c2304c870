/*
 * Reads the Moloco SDK version from its BuildConfig class by reflection and caches it.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import com.StringDecoder;

import java.lang.reflect.Field;

public class MolocoConst {

    /**
     * Null means not looked up yet; after a failure it holds an empty string, so the lookup is
     * never retried.
     */
    static String cachedNetworkVersion;
    public static String getNetworkVersion() {

        if (cachedNetworkVersion != null)
            return cachedNetworkVersion;

        try {
            Class clazz = com.moloco.sdk.BuildConfig.class;
            Field field = clazz.getDeclaredField(StringDecoder.decode(44241));
            field.setAccessible(true);
            return cachedNetworkVersion = (String) field.get(null);
        } catch (Throwable e) {
            cachedNetworkVersion = "";
            return cachedNetworkVersion;
        }
    }

}
