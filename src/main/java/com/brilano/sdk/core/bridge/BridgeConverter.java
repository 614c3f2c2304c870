package com.brilano.sdk.core.bridge;

import com.brilano.sdk.core.bridge.entity.EventCommonData;
import com.brilano.sdk.core.bridge.entity.EventDeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the event entities into the plain maps the mediation init takes. The map keys are the
 * fields' names (plain names of the project's own: the tree has no keys for them).
 */
public class BridgeConverter {
    public static Map<String, Object> convert(EventCommonData data) {
        Map<String, Object> map = new HashMap<>();
        if (data != null) {
            map.put("sdkVersion", data.getSdkVersion());
            map.put("appId", data.getAppId());
            map.put("appKey", data.getAppKey());
            map.put("osVersion", data.getOsVersion());
            map.put("time", data.getTime());
        }
        return map;
    }

    public static Map<String, Object> convert(EventDeviceInfo info) {
        Map<String, Object> map = new HashMap<>();
        if (info != null) {
            map.put("deviceId", info.getDeviceId());
            map.put("primaryId", info.getPrimaryId());
            map.put("deviceIdentifier", info.getDeviceIdentifier());
            map.put("deviceModel", info.getDeviceModel());
            map.put("deviceBrand", info.getDeviceBrand());
        }
        return map;
    }
}
