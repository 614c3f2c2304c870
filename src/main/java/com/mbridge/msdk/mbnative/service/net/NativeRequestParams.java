/*
 * Builds the parameters for a native-ad request. After BaseRequest adds its common entries,
 * addExtraParams appends values from the build, package, screen, network and hardware helpers
 * under fixed decoded keys. DeviceParamsHelper then adds device, app-version and memory entries.
 * Every value is stored as a string, and integers are converted by appending an empty string.
 */
package com.mbridge.msdk.mbnative.service.net;

import android.content.Context;
import android.os.Build;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.DeviceParamsHelper;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.ContextUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.util.VersionFlags;

/**
 * Adds native-ad device and app parameters on top of those that BaseRequest puts in every
 * request.
 */
public class NativeRequestParams extends BaseRequest {

    public NativeRequestParams(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String url, RequestParams params) {
        super.addExtraParams(url, params);
        // A fixed value, not read from the device.
        params.putParam(StringDecoder.decode(1966), StringDecoder.decode(21));
        String osVersionKey="";
        String osVersion = Build.VERSION.RELEASE;
        osVersionKey=StringDecoder.decode(13135);
        params.putParam(osVersionKey, osVersion);
        String phoneModelKey = "";
        // The value stored here is the app's package name from DeviceUtils2.getPackageName,
        // whatever the local variable is called.
        String phoneModel = DeviceUtils2.getPackageName(mContext);
        phoneModelKey = StringDecoder.decode(5198);
        params.putParam(phoneModelKey, phoneModel);
        String carrierKey = "";
        // Stores the app version name from DeviceUtils2.getVersionName.
        String carrier = DeviceUtils2.getVersionName(mContext);
        carrierKey = StringDecoder.decode(15381);
        params.putParam(carrierKey, carrier);

        String networkTypeKey = "";
        // The integer version code becomes text, for example 42 becomes "42".
        String networkType = DeviceUtils2.getVersionCode(mContext)+"";
        networkTypeKey = StringDecoder.decode(15382);
        params.putParam(networkTypeKey, networkType);

        String orientationKey = "";
        String orientation = DeviceUtils2.getOrientation(mContext)+"";
        orientationKey = StringDecoder.decode(5418);
        params.putParam(orientationKey, orientation);

        String languageKey = "";
        // Stores the device model from DeviceUtils2.getModel.
        String language = DeviceUtils2.getModel();
        languageKey = StringDecoder.decode(6273);
        params.putParam(languageKey, language);

        String timezoneKey = "";
        // Stores the device manufacturer from DeviceUtils2.getManufacturer.
        String timezone = DeviceUtils2.getManufacturer();
        timezoneKey = StringDecoder.decode(6272);
        params.putParam(timezoneKey, timezone);

        String useridKey = StringDecoder.decode(671);
        // This key is always sent with an empty value.
        params.putParam(useridKey, "");

        String hbKey="";
        // Stores the CPU information string from DeviceTools.
        String hb = DeviceTools.getCpuInfo();
        hbKey = StringDecoder.decode(15383);
        params.putParam(hbKey, hb);

        String batteryKey = StringDecoder.decode(2989);
        // The connection type is read once and reused. It is sent as text here and also passed to
        // getNetworkTypeName below, so both entries describe the same reading.
        int batteryValue = DeviceUtils2.getConnectionType(mContext);
        String battery = batteryValue + "";
        params.putParam(batteryKey, battery);

        String batteryStatusKey = StringDecoder.decode(15384);
        String batteryStatus = DeviceUtils2.getNetworkTypeName(mContext, batteryValue)+"";
        params.putParam(batteryStatusKey, batteryStatus);

        String uaKey = StringDecoder.decode(6276);
        // Stores the language from DeviceUtils2.getLanguage.
        String ua = DeviceUtils2.getLanguage(mContext);
        params.putParam(uaKey, ua);

        String ssKey= StringDecoder.decode(6277);
        // Stores the time zone from DeviceUtils2.getTimeZone.
        String ss = DeviceUtils2.getTimeZone();
        params.putParam(ssKey, ss);

        String appNameKey= StringDecoder.decode(15385);
        // Stores the OS build string from DeviceUtils2.getOsBuild.
        String appName = DeviceUtils2.getOsBuild();
        params.putParam(appNameKey, appName);

        String sdkTypeKey=StringDecoder.decode(1977);
        String sdkType=StringDecoder.decode(15386);
        params.putParam(sdkTypeKey, sdkType);

        String displaySizeKey=StringDecoder.decode(15387);
        int width= DeviceUtils2.getScreenWidth(mContext);
        int height=DeviceUtils2.getScreenHeight(mContext);
        // Width comes first, then the decoded separator, then height, so a 1080 by 2340 screen
        // gives 1080, separator, 2340.
        String size = width+StringDecoder.decode(43)+height;
        params.putParam(displaySizeKey, size);

        // The referrer entry is added only when VersionFlags.isTypeTwo() returns true.
        if(VersionFlags.isTypeTwo()) {
            String sbKey = StringDecoder.decode(15389);
            String sb = ContextUtils.getReferrer(mContext);
            params.putParam(sbKey, sb);
        }
        // These helper entries are added last, after everything above.
        DeviceParamsHelper.addDeviceInfo(params, mContext);
        DeviceParamsHelper.addAppVersion(params);
        DeviceParamsHelper.addMemoryParam(params);
    }
}
