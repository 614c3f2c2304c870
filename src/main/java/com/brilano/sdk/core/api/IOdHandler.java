package com.brilano.sdk.core.api;

import android.content.Context;

import com.brilano.sdk.core.config.ConfigResult;

import org.json.JSONObject;

/** An optional debugging extension, loaded by class name: test device checks and data. */
public interface IOdHandler {
    boolean checkDebuggerDevice(Context context, String debuggerId);

    void fillTestDeviceData(JSONObject info, ConfigResult config);
}
