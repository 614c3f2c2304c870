package com.bykv.vk.openvk.preload.geckox.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app and device identity sent with each request.
 */
public class Common {
    private final long appId;
    private final String appVersion;
    private final String deviceId;
    private final String appName;
    private final String networkType;
    private final String region;
    private final String uid;

    public Common(long appId, String appVersion, String deviceId, String appName, String networkType, String region, String uid) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.appName = appName;
        this.networkType = networkType;
        this.region = region;
        this.uid = uid;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("aid", appId).put("app_version", appVersion).put("device_id", deviceId)
                .put("app_name", appName).put("ac", networkType).put("region", region).put("uid", uid);
    }
}
