/*
 * Adds the device identifier to an existing parameter set. A null set is ignored. Any exception
 * while reading or storing the identifier is caught and logged only in debug builds, so the
 * request goes on without that entry.
 */
package com.mbridge.msdk.setting.net;

import android.content.Context;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public class NetExtras {
    public static void addExtraInfo(Context context, RequestParams requestParams) {
        if (requestParams == null) {
            return;
        }

        try {
            requestParams.putParam(StringDecoder.decode(671), DeviceTools.getDeviceId());
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                String message = e.getMessage();
                LogUtil2.e(StringDecoder.decode(31350), message);
            }
        }
    }
}
