package com.kwai.network.framework.adRequest.info;

import android.location.Location;
import android.os.Build;

import com.kwai.network.core.DeviceInfo2;
import com.kwai.network.core.IoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The device facts sent with requests and reports, read once from DeviceInfo2 and the system. */
public class DeviceInfo {
    private static volatile DeviceInfo instance;

    public String deviceId;
    public String appId;
    public String osVersion;
    public String model;
    public String manufacturer;
    public int networkType;
    public String operatorName;
    public GeoInfo geoInfo;

    public static class GeoInfo {
        public String country;
        public double latitude;
        public double longitude;
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    public static DeviceInfo create() {
        DeviceInfo info = new DeviceInfo();
        info.deviceId = DeviceInfo2.getDeviceId();
        info.appId = IoUtils.sdkConfig != null ? IoUtils.sdkConfig.appId : "";
        info.osVersion = Build.VERSION.RELEASE;
        info.model = Build.MODEL;
        info.manufacturer = Build.MANUFACTURER;
        info.networkType = DeviceInfo2.networkType;
        info.operatorName = DeviceInfo2.cachedCarrier;
        GeoInfo geo = new GeoInfo();
        geo.country = DeviceInfo2.getCountryCode();
        Location location = IoUtils.location;
        if (location != null) {
            geo.latitude = location.getLatitude();
            geo.longitude = location.getLongitude();
        }
        info.geoInfo = geo;
        return info;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", deviceId);
            json.put("appId", appId);
            json.put("osVersion", osVersion);
            json.put("model", model);
            json.put("manufacturer", manufacturer);
            json.put("networkType", networkType);
            json.put("operatorName", operatorName);
            if (geoInfo != null) {
                json.put("country", geoInfo.country);
                json.put("latitude", geoInfo.latitude);
                json.put("longitude", geoInfo.longitude);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
