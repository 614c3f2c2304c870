package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

/** Reports the ad events the app's calls give, through the SDK's event reporter. */
public final class am {
    private final az ﻐ;

    public am(az reporter) {
        this.ﻐ = reporter;
    }

    public final void ｋ(String eventName, JSONObject data) {
        ﻐ.ｋ(eventName, data);
    }
}
