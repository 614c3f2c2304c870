/*
 * Adds device and app details to each outgoing request after the base class's own extras. It
 * covers the OS, package and app version, orientation, device model and manufacturer, CPU info,
 * network, locale, screen size and build. The shared device, app-version and memory fields from
 * DeviceParamsHelper are added last. All values are read fresh from the context or static helpers
 * on every call.
 */
package com.mbridge.msdk.splash.request;

import android.content.Context;
import android.os.Build;

import com.SigL360;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.DeviceParamsHelper;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.ContextUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;

public class c extends BaseRequest {
    public c(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String url, RequestParams requestParams) {
        // The base class fills its parameters first, and the fields below are added after them.
        super.addExtraParams(url, requestParams);
        requestParams.putParam(SigL360.d(1966), SigL360.d(21));
        requestParams.putParam(SigL360.d(13135), Build.VERSION.RELEASE);
        requestParams.putParam(SigL360.d(5198), DeviceUtils2.getPackageName(this.mContext));
        requestParams.putParam(SigL360.d(15381), DeviceUtils2.getVersionName(this.mContext));
        requestParams.putParam(SigL360.d(15382), DeviceUtils2.getVersionCode(this.mContext) + "");
        requestParams.putParam(SigL360.d(5418), DeviceUtils2.getOrientation(this.mContext) + "");
        requestParams.putParam(SigL360.d(6273), DeviceUtils2.getModel());
        requestParams.putParam(SigL360.d(6272), DeviceUtils2.getManufacturer());
        // This key is always sent with an empty string as its value.
        requestParams.putParam(SigL360.d(671), "");
        requestParams.putParam(SigL360.d(15383), DeviceTools.getCpuInfo());
        // The connection type is read once and reused for both the numeric code and its name, so
        // the two values always describe the same reading.
        int networkType = DeviceUtils2.getConnectionType(this.mContext);
        requestParams.putParam(SigL360.d(2989), networkType + "");
        requestParams.putParam(SigL360.d(15384), DeviceUtils2.getNetworkTypeName(this.mContext, networkType) + "");
        requestParams.putParam(SigL360.d(6276), DeviceUtils2.getLanguage(this.mContext));
        requestParams.putParam(SigL360.d(6277), DeviceUtils2.getTimeZone());
        requestParams.putParam(SigL360.d(15385), DeviceUtils2.getOsBuild());
        requestParams.putParam(SigL360.d(1977), SigL360.d(15386));
        // The screen size is sent as one value: width, then the SigL360.d(43) separator, then
        // height.
        requestParams.putParam(SigL360.d(15387), DeviceUtils2.getScreenWidth(this.mContext) + SigL360.d(43) + DeviceUtils2.getScreenHeight(this.mContext));
        requestParams.putParam(SigL360.d(15388), SigL360.d(21));
        // This field is present only when VersionFlags.isTypeTwo() is true.
        if (com.mbridge.msdk.util.VersionFlags.isTypeTwo()) {
            requestParams.putParam(SigL360.d(15389), ContextUtils.getReferrer(this.mContext));
        }
        // These three helpers run last, after every field above has been added.
        DeviceParamsHelper.addDeviceInfo(requestParams, this.mContext);
        DeviceParamsHelper.addAppVersion(requestParams);
        DeviceParamsHelper.addMemoryParam(requestParams);
    }
}
