/*
 * Adds app and device details to the parameters of a reward request. addExtraParams lets
 * BaseRequest add its own parameters first. It then writes a fixed lead value, OS release, package
 * name, version name and code, orientation, model, manufacturer, CPU info, connection and network
 * type, language, time zone, OS build and a screen size string, plus a referrer under one flag.
 * Finally it hands the same RequestParams to DeviceParamsHelper for shared device, version,
 * platform and memory fields. Every value is written as a string into the caller's requestInfos.
 */
package com.mbridge.msdk.reward.request;

import android.content.Context;
import android.os.Build;

import com.SigL360;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.DeviceParamsHelper;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.ContextUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.util.VersionFlags;

public class RewardExtraParamsRequest extends BaseRequest {
    public RewardExtraParamsRequest(Context mContext) {
        super(mContext);
    }

    /**
     * 附加额外参数
     *
     * @param requestType  请求方式
     * @param requestInfos 请求参数
     */
    @Override
    public void addExtraParams(String requestType, RequestParams requestInfos) {
        // The base class adds its parameters first, so every key below is put after them into the
        // same object.
        super.addExtraParams(requestType, requestInfos);
        String leadKey = SigL360.d(1966);
        // this value is sent again as the last plain parameter
        String repeatedValue = SigL360.d(21);
        requestInfos.putParam(leadKey, repeatedValue);
        String osVersion = Build.VERSION.RELEASE;
        requestInfos.putParam(SigL360.d(13135), osVersion);

        // The value stored here comes from DeviceUtils2.getPackageName; like every key in this
        // method, the key comes from SigL360.
        String countryCode = DeviceUtils2.getPackageName(mContext);
        requestInfos.putParam(SigL360.d(5198), countryCode);

        String carrier = DeviceUtils2.getVersionName(mContext);
        requestInfos.putParam(SigL360.d(15381), carrier);

        // Integer results such as the version code and orientation become strings by concatenation
        // with an empty string.
        String networkType = DeviceUtils2.getVersionCode(mContext) + "";
        requestInfos.putParam(SigL360.d(15382), networkType);

        String lock = DeviceUtils2.getOrientation(mContext) + "";
        requestInfos.putParam(SigL360.d(5418), lock);

        String language = DeviceUtils2.getModel();
        requestInfos.putParam(SigL360.d(6273), language);

        String timezone = DeviceUtils2.getManufacturer();
        requestInfos.putParam(SigL360.d(6272), timezone);

        // This key is always sent with an empty string value.
        requestInfos.putParam(SigL360.d(671), "");

        String deviceModel = DeviceTools.getCpuInfo();

        requestInfos.putParam(SigL360.d(15383), deviceModel);

        // The connection type is read once and used both as its own parameter and as input to
        // getNetworkTypeName, so both values describe the same reading.
        int connectionType = DeviceUtils2.getConnectionType(mContext);
        requestInfos.putParam(SigL360.d(2989), connectionType + "");


        String networkStr = DeviceUtils2.getNetworkTypeName(mContext, connectionType) + "";
        requestInfos.putParam(SigL360.d(15384), networkStr);

        String offset = DeviceUtils2.getLanguage(mContext);
        requestInfos.putParam(SigL360.d(6276), offset);

        String dpi = DeviceUtils2.getTimeZone();

        requestInfos.putParam(SigL360.d(6277), dpi);

        String sdkVersion = DeviceUtils2.getOsBuild();

        requestInfos.putParam(SigL360.d(15385), sdkVersion);

        requestInfos.putParam(SigL360.d(1977), SigL360.d(15386));

        // Width and height are joined by a separator from SigL360; for a 1080 by 2340 screen the
        // value is 1080, then the separator, then 2340.
        String ruv = DeviceUtils2.getScreenWidth(mContext) + SigL360.d(43) + DeviceUtils2.getScreenHeight(mContext);
        requestInfos.putParam(SigL360.d(15387), ruv);

        // The referrer is added only when VersionFlags.isTypeTwo returns true; otherwise the key
        // is absent.
        if (VersionFlags.isTypeTwo()) {
            String c = ContextUtils.getReferrer(mContext);
            requestInfos.putParam(SigL360.d(15389), c);
        }

        requestInfos.putParam(SigL360.d(15388), repeatedValue);

        //处理公共信息
        DeviceParamsHelper.addDeviceInfo(requestInfos, mContext);
        // The helper calls run last and add further fields to the same RequestParams object.
        DeviceParamsHelper.addAppVersion(requestInfos);
        // 平台信息
        DeviceParamsHelper.addPlatformInfo(requestInfos);
        // 内存信息
        DeviceParamsHelper.addMemoryParam(requestInfos);
    }
}
