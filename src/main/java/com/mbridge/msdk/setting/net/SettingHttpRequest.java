package com.mbridge.msdk.setting.net;

import android.content.Context;

/**
 * The request the setting loader and the setting caches send to the setting host. It is the setting package's
 * DeviceParamsRequest (the first commit's one request class of setting.net, on the same base and constructor as the
 * loader's setting.net.c; the native-advanced loader's request in its own package is the same device request), so each
 * setting request carries the device fields.
 */
public class SettingHttpRequest extends DeviceParamsRequest {
    public SettingHttpRequest(Context context) {
        super(context);
    }
}
