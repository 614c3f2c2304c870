package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The device and app facts each report carries. */
public final class iw {
    private final JSONObject ﻐ = new JSONObject();

    public iw(Context context) {
        try {
            ﻐ.put("bundleId", context.getPackageName());
            ﻐ.put("deviceModel", Build.MODEL);
            ﻐ.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException ignored) {
        }
    }

    public final JSONObject ﾇ() {
        return ﻐ;
    }

    /** The facts as one line, for the log. */
    public final String ﻛ() {
        return ﻐ.toString();
    }
}
