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

/**
 * Request that adds device, system, power and connection fields to the parameters, on top of those
 * added by ExtraParamsRequest.
 */
public class BidDeviceRequest extends ExtraParamsRequest {

    public BidDeviceRequest(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String unitId, RequestParams baseParams) {
        super.addExtraParams(unitId, baseParams);

        // When parsing yields null, the manager's default setting is used instead.
        ExtendedSetting extendedSetting = SettingParser.parse(SettingManager.getInstance());
        if (extendedSetting == null) {
            extendedSetting = SettingManager.getInstance().getDefaultSetting();
        }

        baseParams.putParam(StringDecoder.decode(1966), StringDecoder.decode(21));
        String version = Build.VERSION.RELEASE;
        baseParams.putParam(StringDecoder.decode(13135), version);

        String appPackage = DeviceUtils2.getAppPackage(mContext);
        baseParams.putParam(StringDecoder.decode(5198), appPackage);

        String screen = DeviceUtils2.getScreen(mContext);
        baseParams.putParam(StringDecoder.decode(15381), screen);

        // The numeric network type is sent as its decimal string.
        String networkType = DeviceUtils2.getNetworkType(mContext) + "";
        baseParams.putParam(StringDecoder.decode(15382), networkType);

        String cpu = DeviceUtils2.getCpu();
        baseParams.putParam(StringDecoder.decode(6273), cpu);

        String devicecode = DeviceUtils2.getDeviceCode();
        baseParams.putParam(StringDecoder.decode(6272), devicecode);

        // This key is always sent with an empty value.
        baseParams.putParam(StringDecoder.decode(671), "");

        String device = DeviceTools.getDevice();
        baseParams.putParam(StringDecoder.decode(15383), device);

        // Power status is read once and then passed to getPowerLevel, so both fields come from the
        // same reading.
        int pstatus = DeviceUtils2.getPowerStatus(mContext);
        String powerStatus = pstatus + "";
        baseParams.putParam(StringDecoder.decode(2989), powerStatus);

        String powerLevel = DeviceUtils2.getPowerLevel(mContext, pstatus) + "";
        baseParams.putParam(StringDecoder.decode(15384), powerLevel);

        String vendor = DeviceUtils2.getVendor(mContext);
        baseParams.putParam(StringDecoder.decode(6276), vendor);

        String firmware = DeviceUtils2.getFirmware();
        baseParams.putParam(StringDecoder.decode(6277), firmware);

        String rom = DeviceUtils2.getRom();
        baseParams.putParam(StringDecoder.decode(15385), rom);

        baseParams.putParam(StringDecoder.decode(1977), StringDecoder.decode(15386));

        // Connection type and subtype are sent as a single value, joined by the decoded separator.
        String connectionType = DeviceUtils2.getConnectionType(mContext) + StringDecoder.decode(43) + DeviceUtils2.getConnectionSubtype(mContext);
        baseParams.putParam(StringDecoder.decode(15387), connectionType);

        // These helpers run after the fields above and add to the same parameter set.
        AcSignalProvider.addParams(baseParams, extendedSetting, mContext);
        DeviceParamsHelper.addDeviceInfo(baseParams, mContext);
        DeviceParamsHelper.addAppVersion(baseParams);
        DeviceParamsHelper.addPlatformInfo(baseParams);
        DeviceParamsHelper.addMemoryParam(baseParams);
    }
}
