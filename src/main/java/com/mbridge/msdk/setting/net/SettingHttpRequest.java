package com.mbridge.msdk.setting.net;

import android.content.Context;

import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;

/** The request the setting loader and the setting caches send to the setting host. */
public class SettingHttpRequest extends BaseRequest {
    public SettingHttpRequest(Context context) {
        super(context);
    }
}
