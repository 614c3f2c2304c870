/*
 * Request wrapper that, before each call, adds device, app, locale, network and screen details to
 * the request parameters on top of what the base class adds. The video setting requests use it as
 * their transport, passing a prepared parameter set and a response handler.
 */
package com.mbridge.msdk.videocommon.net;

import android.content.Context;
import android.os.Build;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.SameConstants;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.DeviceParamsHelper;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.ContextUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.util.VersionFlags;

public class DeviceInfoRequest extends BaseRequest {
    public DeviceInfoRequest(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String requestType, RequestParams p) {
        // Any exception stops the filling and is only printed; parameters already added stay in p.
        try {
            super.addExtraParams(requestType, p);

            p.putParam(StringDecoder.d(1966), StringDecoder.d(21));
            p.putParam(StringDecoder.d(13135), Build.VERSION.RELEASE);
            p.putParam(StringDecoder.d(5198), DeviceUtils2.getPackageName(this.mContext));
            p.putParam(StringDecoder.d(15381), DeviceUtils2.getVersionName(this.mContext));
            p.putParam(StringDecoder.d(15382), "" + DeviceUtils2.getVersionCode(this.mContext));
            p.putParam(StringDecoder.d(5418), "" + DeviceUtils2.getOrientation(this.mContext));
            p.putParam(StringDecoder.d(6273), DeviceUtils2.getModel());
            p.putParam(StringDecoder.d(6272), DeviceUtils2.getManufacturer());
            // The connection type is read once and reused, so the numeric code and the network
            // type name describe the same reading.
            int networkType = DeviceUtils2.getConnectionType(this.mContext);
            p.putParam(StringDecoder.d(2989), "" + networkType);
            p.putParam(StringDecoder.d(15384), "" + DeviceUtils2.getNetworkTypeName(this.mContext, networkType));
            p.putParam(StringDecoder.d(6276), DeviceUtils2.getLanguage(this.mContext));
            p.putParam(StringDecoder.d(6277), DeviceUtils2.getTimeZone());
            p.putParam(StringDecoder.d(15385), DeviceUtils2.getOsBuild());
            p.putParam(StringDecoder.d(1977), StringDecoder.d(15386));
            // Screen size goes out as one value: width, a separator string, then height.
            p.putParam(StringDecoder.d(15387), DeviceUtils2.getScreenWidth(this.mContext) + StringDecoder.d(43) + DeviceUtils2.getScreenHeight(this.mContext));

            // Under the type-two flag the user-agent key is sent empty, and a referrer and
            // SameConstants.extraValue are added; otherwise only the user agent from DeviceTools
            // is filled in.
            if (VersionFlags.isTypeTwo()) {
                p.putParam(StringDecoder.d(671), "");
                String referrer = ContextUtils.getReferrer(this.mContext);
                p.putParam(StringDecoder.d(15389), referrer);
                p.putParam(StringDecoder.d(43472), SameConstants.extraValue);
            } else {
                String ua = DeviceTools.getUserAgent();
                p.putParam(StringDecoder.d(671), ua);
            }

            String cpuInfo = DeviceTools.getCpuInfo();
            p.putParam(StringDecoder.d(15383), cpuInfo);

            // DeviceParamsHelper adds its basic device fields last.
            DeviceParamsHelper.addBasicDeviceInfo(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
