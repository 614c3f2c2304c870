package com.mbridge.msdk.mbbid.common.net;

import android.content.Context;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.ContextUtils;
import com.mbridge.msdk.setting.ExtendedSetting;
import com.mbridge.msdk.util.VersionFlags;

/**
 * Adds the bid device request's fields that follow the screen size: the same ones every other device request of the
 * SDK (banner, splash, advanced) adds at that point. The setting it is handed is not read: the tree shows no use.
 */
public class AcSignalProvider {
    public static void addParams(RequestParams params, ExtendedSetting setting, Context context) {
        params.putParam(StringDecoder.decode(15388), StringDecoder.decode(21));
        if (VersionFlags.isTypeTwo()) {
            params.putParam(StringDecoder.decode(15389), ContextUtils.getReferrer(context));
        }
    }
}
