package com.mbridge.msdk.foundation.tools;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/** Facts about the device the SDK reports. */
public class DeviceUtils2 {
    /** The system WebView's package and version; empty where the system does not tell. */
    public static Map<String, String> getWebViewIdentity() {
        Map<String, String> identity = new HashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageInfo info = WebView.getCurrentWebViewPackage();
            if (info != null) {
                identity.put("package", info.packageName);
                identity.put("version", String.valueOf(info.versionName));
            }
        }
        return identity;
    }
}
