package com.brilano.sdk.core.api;

import org.json.JSONObject;

/** The app's listener for the device's risk information (SdkCore.setRiskListener). */
public interface IATDeviceRiskListener {
    void onDeviceRiskInfo(JSONObject riskInfo);
}
