/*
 * Captures device, app and screen details when constructed and turns them into a JSON object for a
 * splash request. toJson writes the OS, network, carrier and status group only when the first
 * permission check passes. It writes the device ID and OAID only when a second check passes. The
 * SDK name, app ID and key, screen values, orientation, density and storage are always written.
 * Four status values are read fresh at serialization time rather than stored.
 */
package com.mbridge.msdk.splash.common;

import android.content.Context;
import android.content.res.Configuration;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthoritySettings;
import com.mbridge.msdk.foundation.same.DomainNameUtils;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.controller.SdkController;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashRequestParams {
    /**
     * Set from a decoded constant and written to the JSON regardless of any permission check.
     */
    public String sdkName = StringDecoder.decode(6850);

    public String sysVersion;

    public String appVersion;

    /**
     * 设备ID
     */
    public String deviceId;

    public String networkType;

    /**
     * 网络类型名称
     */
    public String networkName;

    /**
     * 运营商名称
     */
    public String carrier;

    public String appId;

    public String appKey;

    /**
     * 屏幕宽度
     */
    public String screenWidth;

    /**
     * 屏幕高度
     */
    public String screenHeight;

    /**
     * 屏幕方向
     */
    public String orientation;

    public String density;

    public String storage;

    public String oaid;

    public int sdkVersionCode;

    public int personalized;

    /**
     * Values are captured only here. If the network, orientation or personalization setting
     * changes later, toJson still sends the constructor-time values for these fields.
     */
    public SplashRequestParams(Context ctx) {
        this.sysVersion = DeviceUtils2.getOsInfo();
        this.appVersion = DeviceUtils2.getVersionName(ctx);
        this.deviceId = DeviceTools.getDeviceId();

        // The connection type is read once and passed to the name lookup, so both fields describe
        // the same reading.
        int networkType = DeviceUtils2.getConnectionType(ctx);
        this.networkType = String.valueOf(networkType);
        this.networkName = DeviceUtils2.getNetworkTypeName(ctx, networkType);
        this.carrier = DeviceUtils2.getCarrier(ctx);

        this.appId = SdkController.getInstance().getAppId();
        this.appKey = SdkController.getInstance().getAppKey();

        this.screenWidth = String.valueOf(DeviceUtils2.getScreenWidth(ctx));
        this.screenHeight = String.valueOf(DeviceUtils2.getScreenHeight(ctx));
        this.density = String.valueOf(DensityUtils.getDensity(ctx));

        // Landscape maps to one decoded value; any other configuration value, including portrait
        // or undefined, maps to the other.
        if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.orientation = StringDecoder.decode(6407);
        } else {
            this.orientation = StringDecoder.decode(6408);
        }

        this.storage = DeviceUtils2.getStorage();
        this.oaid = DeviceTools.getOaid();
        this.sdkVersionCode = DeviceTools.getSdkVersionCode();
        // Stored as 1 or 0 instead of a boolean.
        this.personalized = AuthoritySettings.isPersonalized() ? 1 : 0;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // When permission is denied, the gated keys are left out entirely rather than written
            // as null.
            if(AuthorityController.getInstance().isAllowed(StringDecoder.decode(23039))) {
                json.put(StringDecoder.decode(2824), this.sysVersion);
                json.put(StringDecoder.decode(16890), this.appVersion);
                json.put(StringDecoder.decode(2989), this.networkType);
                json.put(StringDecoder.decode(16891), this.networkName);
                json.put(StringDecoder.decode(16892), this.carrier);
                // These four values come from the SDK's current context at the moment toJson runs,
                // not from the constructor.
                json.put(StringDecoder.decode(16893), DeviceUtils2.getContextStatus(SdkController.getInstance().getContext()));
                json.put(StringDecoder.decode(16894), DeviceUtils2.getSystemStatus());
                json.put(StringDecoder.decode(6274), DeviceUtils2.getContextAttribute(SdkController.getInstance().getContext()));
                json.put(StringDecoder.decode(6275), DeviceUtils2.getContextProperty(SdkController.getInstance().getContext()));
                json.put(StringDecoder.decode(49700), sdkVersionCode);
                json.put(StringDecoder.decode(49701), personalized);
            }
            json.put(StringDecoder.decode(16897), sdkName);
            if(AuthorityController.getInstance().isAllowed(StringDecoder.decode(43305))) {
                json.put(StringDecoder.decode(16899), deviceId);
                json.put(StringDecoder.decode(16901), oaid);
            }
            json.put(StringDecoder.decode(16902), appId);
            json.put(StringDecoder.decode(5021), appKey);
            json.put(StringDecoder.decode(16903), screenWidth);
            json.put(StringDecoder.decode(16904), screenHeight);
            json.put(StringDecoder.decode(5418), orientation);
            json.put(StringDecoder.decode(7382), density);
            // A zero status code leaves this key out of the object.
            if (DeviceUtils2.getStatusCode() != 0) {
                json.put(StringDecoder.decode(11660), DeviceUtils2.getStatusCode());
            }
            json.put(StringDecoder.decode(1182), storage);
            // Adds a decoded flag only when the domain setting excludes CN domains; otherwise the
            // key is absent.
            if (DomainNameUtils.getInstance().isExcludeCNDomain()) {
                json.put(StringDecoder.decode(49665), StringDecoder.decode(21));
            }
        } catch (JSONException e) {
            // A JSONException stops any further keys from being added, but the partly filled
            // object is still returned below.
            LogUtil2.e(StringDecoder.decode(57445), e.getMessage());
        }

        return json;
    }
}
