package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.common.DeviceInfoHolder;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.DeviceInfo2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The two base parameter blocks of every HttpLoader request (HttpLoader.getJsonParams and
 * getSignedJson; each subclass adds its own fields to them, and buildSignature encodes both).
 * The primary block holds what the app and the device are (SDK and app version, package, the
 * device's static data), the secondary one what changes (the device's changing data, the retry
 * count and the names of the fields the request signs). The tree has no keys for these values:
 * the names are plain ones of the project's own.
 */
public final class ParamsFactory {
    private ParamsFactory() {
    }

    public static JSONObject createPrimary(int retryCount, List<String> signKeys) {
        JSONObject params = new JSONObject();
        try {
            Context context = SdkCore.getInstance().getContext();
            params.put("platform", 1);
            params.put("sdk_version", ATSDK.getSDKVersionName());
            if (context != null) {
                params.put("package_name", DeviceInfo2.getPackageName(context));
                params.put("app_version", DeviceInfo2.getAppVersionName(context));
            }
            merge(params, DeviceInfoHolder.getInstance().getStaticData());
        } catch (Exception ignored) {
        }
        return params;
    }

    public static JSONObject createSecondary(int retryCount, List<String> signKeys) {
        JSONObject params = new JSONObject();
        try {
            merge(params, DeviceInfoHolder.getInstance().getDeviceData());
            params.put("retry_count", retryCount);
            if (signKeys != null && !signKeys.isEmpty()) {
                params.put("sign_keys", new JSONArray(signKeys));
            }
        } catch (Exception ignored) {
        }
        return params;
    }

    private static void merge(JSONObject target, JSONObject source) throws Exception {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.opt(key));
        }
    }
}
