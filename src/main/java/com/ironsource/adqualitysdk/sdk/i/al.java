package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** What the app gave the init: its key, where the init came from, COPPA, the device id type and its metadata. */
public final class al {
    private String ﻐ;
    private String ﾇ;
    private boolean ﻛ;
    private ISAdQualityDeviceIdType ｋ;
    private Map<String, String> ﾒ = new HashMap<>();
    private boolean ﮐ;

    /** The name the SDK's stored values go under. */
    public static String ﻐ() {
        return "adquality_storage";
    }

    public final void ﻛ(String appKey) {
        this.ﻐ = appKey;
    }

    public final void ﾇ(String initializationSource) {
        this.ﾇ = initializationSource;
    }

    public final void ﻛ(boolean coppa) {
        this.ﻛ = coppa;
    }

    public final void ｋ(ISAdQualityDeviceIdType deviceIdType) {
        this.ｋ = deviceIdType;
    }

    public final void ｋ(Map<String, String> metaData) {
        this.ﾒ = metaData != null ? new HashMap<>(metaData) : new HashMap<>();
    }

    /** The app set no user id: the SDK's own one is used. */
    public final void ﮐ() {
        this.ﮐ = true;
    }

    public final String ﾒ() {
        return ﻐ;
    }

    /** These settings as a report's fields. */
    public final JSONObject ﾇ() {
        JSONObject json = new JSONObject();
        try {
            json.put("appKey", ﻐ);
            json.put("initSource", ﾇ);
            json.put("coppa", ﻛ);
            json.put("deviceIdType", ｋ != null ? ｋ.name() : null);
            json.put("generatedUserId", ﮐ);
            json.put("metaData", new JSONObject(ﾒ));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
