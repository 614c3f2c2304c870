package com.brilano.sdk.mediation.adapters.fyb;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public class FybConst {
    /** The Fyber SDK's version, or "" when it can't be read. */
    public static String getNetworkVersion() {
        try {
            return InneractiveAdManager.getVersion();
        } catch (Throwable e) {
            return "";
        }
    }
}
