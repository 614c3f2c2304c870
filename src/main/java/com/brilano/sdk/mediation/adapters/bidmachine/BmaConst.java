/*
 * Holds the network firm id and works out the BidMachine SDK version once, caching it in the
 * static version field.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.text.TextUtils;

import com.StringDecoder;

import io.bidmachine.BidMachine;

import java.lang.reflect.Field;

public class BmaConst {
    public static class DEBUGGER_CONFIG {
        public static final int BID_MACHINE_NETWORK = 65;
    }


    public static String version = "";
    public static final int NETWORK_FIRM_ID = 65;

    /**
     * Returns the cached value when it is set. Otherwise it reads a private static field of
     * BidMachine by reflection, and if that fails or is empty, it caches a decoded fallback so
     * later calls skip reflection.
     */
    public static String getNetworkVersion() {
        String version = BmaConst.version;
        if (!TextUtils.isEmpty(version)) {
            return version;
        }

        try {
            Field declaredField = BidMachine.class.getDeclaredField(StringDecoder.decode(16796));
            declaredField.setAccessible(true);
            // get(null) works because the field is static. A non-String value makes the cast
            // throw, and that exception is caught.
            version = (String) declaredField.get(null);
            BmaConst.version = version;
        } catch (Throwable ignored) {
        }

        if (TextUtils.isEmpty(version)) {
            version = StringDecoder.decode(16797);
            BmaConst.version = version;
        }

        return version;
    }
}
