package com.mbridge.msdk.splash.request;

import android.content.Context;
import android.os.Build;

import com.SigL360;
import com.mbridge.msdk.foundation.same.net.wrapper.e;
import com.mbridge.msdk.foundation.tools.g;
import com.mbridge.msdk.foundation.tools.v;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.DensityUtils;

/**
 * Adds device and app fields to every request this wrapper sends, after the base class's own
 * fields.
 */
public class c extends com.mbridge.msdk.foundation.same.net.wrapper.b {
    public c(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String url, e requestParams) {
        // The base fields go in first; anything below using the same key is added afterward.
        super.addExtraParams(url, requestParams);
        requestParams.a(SigL360.d(1966), SigL360.d(21));
        requestParams.a(SigL360.d(13135), Build.VERSION.RELEASE);
        requestParams.a(SigL360.d(5198), DeviceUtils2.getDeviceInfo(this.mContext));
        requestParams.a(SigL360.d(15381), DeviceUtils2.getDeviceDetail(this.mContext));
        requestParams.a(SigL360.d(15382), DeviceUtils2.getDeviceStatus(this.mContext) + "");
        requestParams.a(SigL360.d(5418), DeviceUtils2.getOrientation(this.mContext) + "");
        requestParams.a(SigL360.d(6273), DeviceUtils2.getSystemInfo());
        requestParams.a(SigL360.d(6272), DeviceUtils2.getSystemDetail());
        requestParams.a(SigL360.d(671), "");
        requestParams.a(SigL360.d(15383), g.c());
        // Read once and reused, so both fields below come from the same reading.
        int networkType = DeviceUtils2.getConnectionType(this.mContext);
        requestParams.a(SigL360.d(2989), networkType + "");
        requestParams.a(SigL360.d(15384), DeviceUtils2.getNetworkName(this.mContext, networkType) + "");
        requestParams.a(SigL360.d(6276), DeviceUtils2.getContextInfo(this.mContext));
        requestParams.a(SigL360.d(6277), DeviceUtils2.getRuntimeInfo());
        requestParams.a(SigL360.d(15385), DeviceUtils2.getBuildInfo());
        requestParams.a(SigL360.d(1977), SigL360.d(15386));
        requestParams.a(SigL360.d(15387), DensityUtils.getScreenWidth(this.mContext) + SigL360.d(43) + DensityUtils.getScreenHeight(this.mContext));
        requestParams.a(SigL360.d(15388), SigL360.d(21));
        // This field is present only when util.b.a() returns true.
        if (com.mbridge.msdk.util.VersionFlags.isTypeTwo()) {
            requestParams.a(SigL360.d(15389), v.d(this.mContext));
        }
        // These run last, so they see every field set above.
        com.mbridge.msdk.foundation.same.net.wrapper.f.a(requestParams, this.mContext);
        com.mbridge.msdk.foundation.same.net.wrapper.f.b(requestParams);
        com.mbridge.msdk.foundation.same.net.wrapper.f.j(requestParams);
    }
}
