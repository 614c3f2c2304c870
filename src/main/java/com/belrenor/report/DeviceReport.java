/*
 * Snapshots device, account and environment values into string fields at construction, then
 * serialises them into a JSONObject through toJson. toJson also queries device parameters,
 * resolution, region and SIM state at call time, so those values may differ between calls. Keys
 * come from decoded strings, and one of them is decoded a second time through CryptoUtil.
 */
package com.belrenor.report;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.adinfo.AdSize2;
import com.belrenor.params.AdParams2;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.CryptoUtil;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.EnvInfoCache;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceReport {

    public final String deviceId;
    public final String deviceUuid;
    public final String osVersion = com.belrenor.deviceinfo2.DeviceUtils2.getDeviceName();
    public final String model = com.belrenor.deviceinfo2.DeviceUtils2.getOsVersion();
    public final String sdkVersion;
    public final String reserved;
    public final String networkType;
    public final String carrierName;
    public final String appKey;

    public final String screenWidth;
    public final String screenHeight;
    public final String orientation;
    public final String density;
    public final String buildTag;



    public final String channel;
    public final String cdataFirst;
    public final String cdataThird;


    public DeviceReport(Context context) {
        deviceId = DeviceUtils2.getAid(context);
        deviceUuid = DeviceUtils2.getGaidFromCache();
        sdkVersion = String.valueOf(com.belrenor.deviceinfo2.DeviceUtils2.getNetworkType());
        reserved = "";
        networkType = DeviceUtils2.buildDefaultUserAgent();
        AccountManager accountManager = AccountManager.getInstance();
        // A null or empty carrier name is normalised to "", so this field is never null.
        carrierName = TextUtils.isEmpty(accountManager.carrierName) ? "" : accountManager.carrierName;
        appKey = AccountManager.getInstance().getAppKey();
        screenWidth = String.valueOf(CommonUtils.getScreenWidth(context));
        screenHeight = String.valueOf(CommonUtils.getScreenHeight(context));
        density = String.valueOf(CommonUtils.getDensity(context));
        int orientationInt = context.getResources().getConfiguration().orientation;
        // Any orientation other than landscape, including undefined, takes the second value.
        if (orientationInt == Configuration.ORIENTATION_LANDSCAPE){
            orientation = StringDecoder.decode(6407);
        }else {
            orientation = StringDecoder.decode(6408);
        }
        String adCData;
        AdParams2 addConfigWrapper = SdkCore.getInstance().getHandlers();
        // Without handlers the cdata string is empty, which leaves both cdata fields as "".
        if (addConfigWrapper != null){
            adCData = addConfigWrapper.fillCDataParam(StringDecoder.decode(16888));
        }else{
            adCData = "";
        }
        if (TextUtils.isEmpty(adCData)){
            cdataFirst = "";
            cdataThird = "";
        }else {
            // String.split takes a regular expression and drops trailing empty pieces. For a value
            // with one piece, split[2] throws and is caught, so cdataThird stays null while
            // cdataFirst is set.
            String[] split = adCData.split(StringDecoder.decode(16889));
            // parts missing from the split stay null
            String first = null;
            String third = null;
            try {
                first = split[0];
            }catch (Throwable throwable){

            }
            try {
                third = split[2];
            }catch (Throwable throwable){

            }
            // Unlike in the empty-string case, these can be null; toJson then omits their keys,
            // because JSONObject.put with a null value removes the mapping.
            cdataFirst = first;
            cdataThird = third;
        }

        buildTag = com.belrenor.deviceinfo2.DeviceUtils2.getDeviceId();
        channel = EnvInfoCache.getCachedInfo();
    }

    /**
     * Each call builds a new object from the cached fields plus fresh lookups; on a JSONException
     * the trace is printed and the partly filled object is returned.
     */
    public final JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(2824), osVersion);
            data.put(StringDecoder.decode(16890), model);
            data.put(StringDecoder.decode(2989), sdkVersion);
            data.put(StringDecoder.decode(16891), reserved);
            data.put(StringDecoder.decode(16892), networkType);
            AdSize2 params = DeviceUtils2.getDeviceParams();
            // The four device-parameter keys appear only when getDeviceParams returns a value, and
            // width and height are written as strings.
            if (params != null) {
                data.put(StringDecoder.decode(16893), params.permissionFlag);
                data.put(StringDecoder.decode(16894), params.classFlag);
                data.put(StringDecoder.decode(16895), "" + params.width);
                data.put(StringDecoder.decode(16896), "" + params.height);
            }
            data.put(StringDecoder.decode(6274), DeviceUtils2.getResolutionCached(SdkCore.getInstance().appContext));
            data.put(StringDecoder.decode(6275), DeviceUtils2.getRegion(SdkCore.getInstance().appContext));

            data.put(StringDecoder.decode(16897), StringDecoder.decode(6850));
            // This key is decoded twice, first by StringDecoder and then by CryptoUtil.
            String firstKey = CryptoUtil.decode(StringDecoder.decode(16898));
            data.put(firstKey, cdataFirst);
            data.put(StringDecoder.decode(6309), deviceId);
            data.put(StringDecoder.decode(16899), deviceUuid);
            data.put(StringDecoder.decode(16900), cdataThird);
            data.put(StringDecoder.decode(16901), channel);
            data.put(StringDecoder.decode(16902), carrierName);
            data.put(StringDecoder.decode(5021), appKey);
            data.put(StringDecoder.decode(16903), screenWidth);
            data.put(StringDecoder.decode(16904), screenHeight);
            data.put(StringDecoder.decode(5418), orientation);
            data.put(StringDecoder.decode(7382), density);
            int simState = com.belrenor.deviceinfo2.DeviceUtils2.getSimState();
            // SIM state is written only when it is non-zero, and it is read a second time for the
            // stored value.
            if (simState != 0) {
                data.put(StringDecoder.decode(11660), com.belrenor.deviceinfo2.DeviceUtils2.getSimState());
            }
            data.put(StringDecoder.decode(1182), buildTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

}
