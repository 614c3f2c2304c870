/*
 * Request that adds app and device details to the parameters of every call made with it.
 * addExtraParams runs the base class's parameters first, then adds fixed values, OS release,
 * package and version data, orientation, model, manufacturer, CPU info, network, language, time
 * zone, OS build and screen size, and finally the DeviceParamsHelper's device, app-version and
 * memory entries.
 */
package com.mbridge.msdk.advanced.request;

import android.content.Context;
import android.os.Build;

import com.SigL360;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.DeviceParamsHelper;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.ContextUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.DensityUtils;

public class DeviceParamsRequest extends BaseRequest {
    public DeviceParamsRequest(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String url, RequestParams params) {
        super.addExtraParams(url, params);
        params.putParam(SigL360.d(1966), SigL360.d(21));
        params.putParam(SigL360.d(13135), Build.VERSION.RELEASE);
        params.putParam(SigL360.d(5198), DeviceUtils2.getPackageName(this.mContext));
        params.putParam(SigL360.d(15381), DeviceUtils2.getVersionName(this.mContext));
        params.putParam(SigL360.d(15382), "" + DeviceUtils2.getVersionCode(this.mContext));
        params.putParam(SigL360.d(5418), "" + DeviceUtils2.getOrientation(this.mContext));
        params.putParam(SigL360.d(6273), DeviceUtils2.getModel());
        params.putParam(SigL360.d(6272), DeviceUtils2.getManufacturer());
        params.putParam(SigL360.d(671), "");
        params.putParam(SigL360.d(15383), DeviceTools.getCpuInfo());
        // The connection type is read once so that the numeric code and its name, sent on the next
        // lines, always describe the same network.
        int netType = DeviceUtils2.getConnectionType(this.mContext);
        params.putParam(SigL360.d(2989), "" + netType);
        params.putParam(SigL360.d(15384), "" + DeviceUtils2.getNetworkTypeName(this.mContext, netType));
        params.putParam(SigL360.d(6276), DeviceUtils2.getLanguage(this.mContext));
        params.putParam(SigL360.d(6277), DeviceUtils2.getTimeZone());
        params.putParam(SigL360.d(15385), DeviceUtils2.getOsBuild());
        params.putParam(SigL360.d(1977), SigL360.d(15386));
        // Screen size is sent as one value: width, a separator constant, then height.
        params.putParam(SigL360.d(15387), DeviceUtils2.getScreenWidth(this.mContext) + SigL360.d(43) + DeviceUtils2.getScreenHeight(this.mContext));
        params.putParam(SigL360.d(15388), SigL360.d(21));
        // The referrer is added only when VersionFlags.isTypeTwo() is true.
        if (com.mbridge.msdk.util.VersionFlags.isTypeTwo()) {
            params.putParam(SigL360.d(15389), ContextUtils.getReferrer(this.mContext));
        }

        DeviceParamsHelper.addDeviceInfo(params, this.mContext);
        DeviceParamsHelper.addAppVersion(params);
        DeviceParamsHelper.addMemoryParam(params);
    }
}
