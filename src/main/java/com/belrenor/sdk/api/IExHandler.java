package com.belrenor.sdk.api;

import android.content.Context;

import com.belrenor.adconfig.AdConfig2;

import org.json.JSONObject;

/** Optional extension plug-in, loaded by SdkCore when present: device ids and extra request data. */
public interface IExHandler {
    String fillCDataParam(String param);

    void fillRequestDeviceData(JSONObject json, int mode);

    void fillRequestData(JSONObject json, AdConfig2 config, int type);

    String getAid(Context context);

    String getUniqueId(Context context);

    void initDeviceInfo(Context context);

    boolean checkDebuggerDevice(Context context, String deviceId);

    boolean initPlugin(Context context);

    void cleanExpiredInfo();
}
