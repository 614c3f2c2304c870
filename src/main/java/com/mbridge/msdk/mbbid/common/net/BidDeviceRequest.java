/*
 * Extends the shared extra-parameter request so that each bid request also carries a device and
 * app description. addExtraParams first runs the parent's additions, then resolves an extended
 * setting from SettingParser, falling back to the SettingManager default when parsing gives null.
 * It adds OS release, package name, app version name and code, model, manufacturer, CPU info,
 * connection type and its name, language, time zone, OS build and screen size under fixed keys,
 * then passes the parameters to AcSignalProvider and the DeviceParamsHelper methods.
 */
package com.mbridge.msdk.mbbid.common.net;

import android.content.Context;
import android.os.Build;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.net.wrapper.DeviceParamsHelper;
import com.mbridge.msdk.foundation.same.net.wrapper.ExtraParamsRequest;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.setting.ExtendedSetting;
import com.mbridge.msdk.setting.SettingManager;

import evbelor.vfito.SettingParser;

public class BidDeviceRequest extends ExtraParamsRequest {

    public BidDeviceRequest(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String unitId, RequestParams baseParams) {
        super.addExtraParams(unitId, baseParams);

        // Only AcSignalProvider near the end uses this setting.
        ExtendedSetting extendedSetting = SettingParser.parse(SettingManager.getInstance());
        if (extendedSetting == null) {
            extendedSetting = SettingManager.getInstance().getDefaultSetting();
        }

        baseParams.putParam(StringDecoder.decode(1966), StringDecoder.decode(21));
        String version = Build.VERSION.RELEASE;
        baseParams.putParam(StringDecoder.decode(13135), version);

        String appPackage = DeviceUtils2.getPackageName(mContext);
        baseParams.putParam(StringDecoder.decode(5198), appPackage);

        // Go by the getter, not the local name: this holds the app version name, the next local
        // the version code, then the model, manufacturer and CPU info.
        String screen = DeviceUtils2.getVersionName(mContext);
        baseParams.putParam(StringDecoder.decode(15381), screen);

        String networkType = DeviceUtils2.getVersionCode(mContext) + "";
        baseParams.putParam(StringDecoder.decode(15382), networkType);

        String cpu = DeviceUtils2.getModel();
        baseParams.putParam(StringDecoder.decode(6273), cpu);

        String devicecode = DeviceUtils2.getManufacturer();
        baseParams.putParam(StringDecoder.decode(6272), devicecode);

        // This key is sent with an empty value on every call.
        baseParams.putParam(StringDecoder.decode(671), "");

        String device = DeviceTools.getCpuInfo();
        baseParams.putParam(StringDecoder.decode(15383), device);

        // The connection type is read once and its name made from that reading.
        int pstatus = DeviceUtils2.getConnectionType(mContext);
        String powerStatus = pstatus + "";
        baseParams.putParam(StringDecoder.decode(2989), powerStatus);

        // String concatenation turns a null name into the text "null" rather than leaving the key
        // out.
        String powerLevel = DeviceUtils2.getNetworkTypeName(mContext, pstatus) + "";
        baseParams.putParam(StringDecoder.decode(15384), powerLevel);

        String vendor = DeviceUtils2.getLanguage(mContext);
        baseParams.putParam(StringDecoder.decode(6276), vendor);

        String firmware = DeviceUtils2.getTimeZone();
        baseParams.putParam(StringDecoder.decode(6277), firmware);

        String rom = DeviceUtils2.getOsBuild();
        baseParams.putParam(StringDecoder.decode(15385), rom);

        baseParams.putParam(StringDecoder.decode(1977), StringDecoder.decode(15386));

        // The screen width and height are sent as one value, joined by the decoded separator.
        String connectionType = DeviceUtils2.getScreenWidth(mContext) + StringDecoder.decode(43) + DeviceUtils2.getScreenHeight(mContext);
        baseParams.putParam(StringDecoder.decode(15387), connectionType);

        // The remaining parameters come from shared helpers; the setting resolved above goes only
        // to the first of them.
        AcSignalProvider.addParams(baseParams, extendedSetting, mContext);
        DeviceParamsHelper.addDeviceInfo(baseParams, mContext);
        DeviceParamsHelper.addAppVersion(baseParams);
        DeviceParamsHelper.addPlatformInfo(baseParams);
        DeviceParamsHelper.addMemoryParam(baseParams);
    }
}
