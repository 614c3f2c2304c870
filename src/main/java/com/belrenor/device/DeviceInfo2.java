/*
 * Snapshot of device, account and screen attributes gathered once in the constructor into final
 * string fields. toJson serializes those fields under decoded keys. It also adds values fetched at
 * call time: device params, resolution, region and SIM state. The custom data string from the
 * SDK's handlers is split, and its first and third parts are kept.
 */
package com.belrenor.device;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.adinfo.AdSize2;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.CryptoUtil;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.EnvInfoCache;
import com.belrenor.params.AdParams2;

import org.json.JSONObject;

public final class DeviceInfo2 {

    public final String osVersionName;
    public final String osVersionCode;
    public final String gaid;
    public final String screenWidth;
    public final String deviceId;
    public final String accountId;
    public final String cDataThirdPart;
    public final String cDataFirstPart;
    public final String orientation;
    public final String screenHeight;
    public final String density;
    public final String userAgent;
    public final String accountName;
    public final String networkType;
    public final String reserved;
    public final String androidId;

    public DeviceInfo2(Context context) {
        osVersionName = com.belrenor.deviceinfo2.DeviceUtils2.getDeviceName();
        osVersionCode = com.belrenor.deviceinfo2.DeviceUtils2.getOsVersion();

        // Read once at construction; later changes on the device are not reflected in this object.
        androidId = DeviceUtils2.getAid(context);
        gaid = DeviceUtils2.getGaidFromCache();

        networkType = String.valueOf(com.belrenor.deviceinfo2.DeviceUtils2.getNetworkType());
        reserved = "";
        userAgent = DeviceUtils2.buildDefaultUserAgent();

        String cData;
        AccountManager accountManager = AccountManager.getInstance();
        // A null or empty referrer becomes "". accountId is kept as returned.
        accountName = TextUtils.isEmpty(accountManager.referrer) ? "" : accountManager.referrer;
        accountId = AccountManager.getInstance().getAdvertisingId();

        // Screen width, height and density are stored as strings, and toJson writes them that way.
        screenWidth = String.valueOf(CommonUtils.getScreenWidth(context));
        screenHeight = String.valueOf(CommonUtils.getScreenHeight(context));
        density = String.valueOf(CommonUtils.getDensity(context));
        // Any orientation other than landscape, including portrait and undefined, gets the second
        // label.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = StringDecoder.decode(6407);
        } else {
            orientation = StringDecoder.decode(6408);
        }
        AdParams2 handlers = SdkCore.getInstance().getHandlers();
        if (handlers != null) {
            // Without registered handlers, cData is "", and both parts below become "".
            cData = handlers.fillCDataParam(StringDecoder.decode(16888));
        } else {
            cData = "";
        }
        String firstPart = null;
        String thirdPart = null;
        if (TextUtils.isEmpty(cData)) {
            firstPart = "";
            thirdPart = "";
        } else {
            // Example: parts "x" and "y" give firstPart "x" and a null thirdPart, because index 2
            // throws and is caught. A string made only of delimiters splits to an empty array,
            // which leaves firstPart null too.
            String[] strs = cData.split(StringDecoder.decode(16889));
            try {
                firstPart = strs[0];
            } catch (Throwable t) {
            }
            try {
                thirdPart = strs[2];
            } catch (Throwable t) {
            }
        }
        cDataFirstPart = firstPart;
        cDataThirdPart = thirdPart;

        deviceId = com.belrenor.deviceinfo2.DeviceUtils2.getDeviceId();
        EnvInfoCache.getCachedInfo();
    }

    /**
     * org.json drops a key put with a null value, so a null cData part is omitted rather than
     * written as null. Any exception stops filling, and the partly built object is returned.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(2824), osVersionName);
            json.put(StringDecoder.decode(16890), osVersionCode);
            json.put(StringDecoder.decode(2989), networkType);
            json.put(StringDecoder.decode(16891), reserved);
            json.put(StringDecoder.decode(16892), userAgent);

            AdSize2 screenParams = DeviceUtils2.getDeviceParams();
            // The four screen param entries are added only when device params are available; the
            // width and height are stored as strings.
            if (screenParams != null) {
                json.put(StringDecoder.decode(16893), screenParams.permissionFlag);
                json.put(StringDecoder.decode(16894), screenParams.classFlag);
                json.put(StringDecoder.decode(16895), "" + screenParams.width);
                json.put(StringDecoder.decode(16896), "" + screenParams.height);
            }
            json.put(StringDecoder.decode(6274), DeviceUtils2.getResolutionCached(SdkCore.getInstance().appContext));
            json.put(StringDecoder.decode(6275), DeviceUtils2.getRegion(SdkCore.getInstance().appContext));

            json.put(StringDecoder.decode(16897), StringDecoder.decode(6850));

            json.put(CryptoUtil.decode(StringDecoder.decode(16898)), cDataFirstPart);

            json.put(StringDecoder.decode(6309), androidId);
            json.put(StringDecoder.decode(16899), gaid);

            json.put(StringDecoder.decode(16900), cDataThirdPart);

            json.put(StringDecoder.decode(16902), accountName);
            json.put(StringDecoder.decode(5021), accountId);

            json.put(StringDecoder.decode(16903), screenWidth);
            json.put(StringDecoder.decode(16904), screenHeight);

            json.put(StringDecoder.decode(5418), orientation);
            json.put(StringDecoder.decode(7382), density);

            // The SIM state key is written only when getSimState returns non-zero, so a zero state
            // leaves the key absent.
            if (com.belrenor.deviceinfo2.DeviceUtils2.getSimState() != 0) {
                json.put(StringDecoder.decode(11660), com.belrenor.deviceinfo2.DeviceUtils2.getSimState());
            }

            json.put(StringDecoder.decode(1182), deviceId);
            json.put(StringDecoder.decode(49665), StringDecoder.decode(21));

        } catch (Throwable t) {
            t.getMessage();
        }
        return json;
    }

}
