/*
 * Extends the base ad request with the device, app, network, locale and screen parameters sent
 * with a banner request. The superclass parameters are added first, then these, then the shared
 * DeviceParamsHelper groups.
 */
package com.mbridge.msdk.mbbanner.common.request;

import android.content.Context;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.DeviceParamsHelper;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.ContextUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.util.VersionFlags;

public class BannerRequest2 extends BaseRequest {
    // Each key gets the getter the in-build requests with the same hidden keys use (advanced/splash DeviceParamsRequest, c).
    public BannerRequest2(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String unitId, RequestParams requestParams) {
        super.addExtraParams(unitId, requestParams);
        requestParams.putParam(StringDecoder.decode(1966), StringDecoder.decode(21));
        requestParams.putParam(StringDecoder.decode(13135), android.os.Build.VERSION.RELEASE);
        requestParams.putParam(StringDecoder.decode(5198), DeviceUtils2.getPackageName(mContext));
        requestParams.putParam(StringDecoder.decode(15381), DeviceUtils2.getVersionName(mContext));
        requestParams.putParam(StringDecoder.decode(15382), DeviceUtils2.getVersionCode(mContext) + "");
        requestParams.putParam(StringDecoder.decode(5418), DeviceUtils2.getOrientation(mContext) + "");
        requestParams.putParam(StringDecoder.decode(6273), DeviceUtils2.getModel());
        requestParams.putParam(StringDecoder.decode(6272), DeviceUtils2.getManufacturer());
        // This key is always sent with an empty value.
        requestParams.putParam(StringDecoder.decode(671), "");
        requestParams.putParam(StringDecoder.decode(15383), DeviceTools.getCpuInfo());
        // The connection type is read once and reused, so the numeric type and the network type
        // name sent with it describe the same reading.
        int state = DeviceUtils2.getConnectionType(mContext);
        requestParams.putParam(StringDecoder.decode(2989), state + "");
        requestParams.putParam(StringDecoder.decode(15384), DeviceUtils2.getNetworkTypeName(mContext, state) + "");

        requestParams.putParam(StringDecoder.decode(6276), DeviceUtils2.getLanguage(mContext));
        requestParams.putParam(StringDecoder.decode(6277), DeviceUtils2.getTimeZone());
        requestParams.putParam(StringDecoder.decode(15385), DeviceUtils2.getOsBuild());

        requestParams.putParam(StringDecoder.decode(1977), StringDecoder.decode(15386));
        // Resolution is the width, a separator string, then the height, for example 1080 and 2340
        // joined by that separator.
        String resolution = DeviceUtils2.getScreenWidth(mContext)
                + StringDecoder.decode(43) + DeviceUtils2.getScreenHeight(mContext);
        requestParams.putParam(StringDecoder.decode(15387), resolution);
        requestParams.putParam(StringDecoder.decode(15388), StringDecoder.decode(21));

        // The install referrer is sent only when VersionFlags.isTypeTwo() is true.
        if (VersionFlags.isTypeTwo()) {
            requestParams.putParam(StringDecoder.decode(15389), ContextUtils.getReferrer(mContext));
        }

        // The shared helpers add device info, app version and memory parameters last, after every
        // key above.
        DeviceParamsHelper.addDeviceInfo(requestParams, mContext);
        DeviceParamsHelper.addAppVersion(requestParams);
        DeviceParamsHelper.addMemoryParam(requestParams);
    }
}
