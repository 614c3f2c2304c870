package com.kwai.network.framework.adRequest.info;

import com.kwai.network.core.IoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The user facts sent with requests: whether the app marks its users as children (COPPA). */
public class UserInfo {
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("coppa", IoUtils.sdkConfig != null && IoUtils.sdkConfig.enableCoppaMode);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
