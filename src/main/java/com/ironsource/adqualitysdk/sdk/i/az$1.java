package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.strings.AdQualityLogger;

/** Logs an event that did not reach the server. */
final class az$1 implements af.a {
    private final az ﻐ;
    private final String ﾇ;

    az$1(az reporter, String eventName) {
        this.ﻐ = reporter;
        this.ﾇ = eventName;
    }

    @Override
    public void ｋ(String eventName, boolean sent) {
        if (!sent) {
            AdQualityLogger.logWarning("az", ﾇ);
        }
    }
}
