package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.ar;

/** Whether a network's SDK is checked through its class itself rather than by its class name. */
public final class Prode {
    private Prode() {
    }

    public static boolean isEnabled() {
        return ar.ﾇ().ﮐ().optBoolean("checkByClass", true);
    }
}
