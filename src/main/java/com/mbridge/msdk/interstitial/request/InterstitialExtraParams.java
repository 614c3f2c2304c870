/*
 * Adds device and app details to the parameters of an interstitial request. addExtraParams first
 * lets BaseRequest fill its own entries. It then puts the Android release, package name, version
 * name and code, orientation, model, manufacturer, CPU info, connection and network type,
 * language, time zone, OS build and screen size, each under a key string returned by SigL360.d.
 * Last, it lets DeviceParamsHelper add four more groups; the values are read fresh from mContext
 * on each call.
 */
package com.mbridge.msdk.interstitial.request;

import android.content.Context;
import android.os.Build;

import com.SigL360;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.DeviceParamsHelper;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;

public class InterstitialExtraParams extends BaseRequest {

    public InterstitialExtraParams(Context c) {
        super(c);
    }

    @Override
    public void addExtraParams(final String key, RequestParams rp) {
        super.addExtraParams(key, rp);
        rp.putParam(SigL360.d(1966), SigL360.d(21));
        String appV_ = Build.VERSION.RELEASE;
        rp.putParam(SigL360.d(13135), appV_);
        String mnc = DeviceUtils2.getPackageName(mContext);
        rp.putParam(SigL360.d(5198), mnc);
        String mcc = DeviceUtils2.getVersionName(mContext);
        rp.putParam(SigL360.d(15381), mcc);
        // Numeric values such as the version code and orientation become strings by appending "",
        // so 42 is sent as "42".
        String network_type = DeviceUtils2.getVersionCode(mContext) + "";
        rp.putParam(SigL360.d(15382), network_type);
        String device_ua = DeviceUtils2.getOrientation(mContext) + "";
        rp.putParam(SigL360.d(5418), device_ua);
        rp.putParam(SigL360.d(6273), DeviceUtils2.getModel());
        rp.putParam(SigL360.d(6272), DeviceUtils2.getManufacturer());
        rp.putParam(SigL360.d(671), "");
        String app_session_id = DeviceTools.getCpuInfo();
        rp.putParam(SigL360.d(15383), app_session_id);
        int orientation = DeviceUtils2.getConnectionType(mContext);
        // The connection type is read first because its name is made from it.
        String orientation_rotation = orientation + "";
        rp.putParam(SigL360.d(2989), orientation_rotation);
        // If getNetworkTypeName returns null, the + "" on the next line turns it into the text
        // "null" rather than passing null on.
        String cString = DeviceUtils2.getNetworkTypeName(mContext, orientation);
        String device_orientation = cString + "";
        rp.putParam(SigL360.d(15384), device_orientation);
        rp.putParam(SigL360.d(6276), DeviceUtils2.getLanguage(mContext));
        rp.putParam(SigL360.d(6277), DeviceUtils2.getTimeZone());
        rp.putParam(SigL360.d(15385), DeviceUtils2.getOsBuild());
        rp.putParam(SigL360.d(1977), SigL360.d(15386));
        // Width and height are joined by the separator string from SigL360.d(43); a 1080 by 2400
        // screen gives 1080, that separator, then 2400.
        String app_cur_screen = DeviceUtils2.getScreenWidth(mContext) + SigL360.d(43) + DeviceUtils2.getScreenHeight(mContext);
        rp.putParam(SigL360.d(15387), app_cur_screen);
        DeviceParamsHelper.addDeviceInfo(rp, mContext);
        DeviceParamsHelper.addAppVersion(rp);
        DeviceParamsHelper.addPlatformInfo(rp);
        DeviceParamsHelper.addMemoryParam(rp);
    }
}
