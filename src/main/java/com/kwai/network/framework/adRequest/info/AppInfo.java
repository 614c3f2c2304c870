package com.kwai.network.framework.adRequest.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.core.IoUtils;
import com.kwai.network.sdk.api.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** The app facts sent with requests: the app id and name from the SDK config, the package and its version. */
public class AppInfo {
    private AppInfo() {
    }

    /** Null until the SDK holds a context. */
    public static JSONObject buildJson() {
        Context context = ServiceManager.getContext();
        if (context == null) return null;
        JSONObject json = new JSONObject();
        try {
            SdkConfig config = IoUtils.sdkConfig;
            if (config != null) {
                json.put("appId", config.appId);
                json.put("name", config.appName);
            }
            json.put("packageName", context.getPackageName());
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("version", info.versionName);
            json.put("versionCode", info.versionCode);
        } catch (JSONException | android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        return json;
    }
}
