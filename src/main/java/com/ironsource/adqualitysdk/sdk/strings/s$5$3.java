package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.af;

/** Logs each event of the init's sink that did not reach the server. */
final class s$5$3 implements af.a {
    private final s$5 ﻐ;

    s$5$3(s$5 init) {
        this.ﻐ = init;
    }

    @Override
    public void ｋ(String eventName, boolean sent) {
        if (!sent) {
            AdQualityLogger.logWarning("s", eventName);
        }
    }
}
