/*
 * Collects report fields and turns them into one JSON object through toJson, as the ApiResponse
 * that report tasks return. Each setter stores one field and returns the builder, so calls chain;
 * the constructor already fixes the timestamp and the user agent. toJson always writes the SDK
 * name, environment, timestamp, network type, app id, device object and ad type, and adds the
 * other fields only when they are set. It also rewrites the ad slot value as JSON with extra
 * platform entries.
 */
package com.bytedance.sdk.openadsdk.gl.report;

import android.os.Build;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bykv.vk.openvk.preload.geckox.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.SdkSettings;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.UserAgentHelper;
import com.safedk.android.internal.partials.PangleVideoBridge;

import org.json.JSONObject;

public class ReportBuilder<T extends ReportBuilder> implements ApiResponse {

    private final String sdkName = StringDecoder.d(618);
    private String sdkVersion;
    private long timestamp;
    private String appVersion;
    private String sdkType;
    private String sessionId;
    private String packageName;
    private String deviceId;
    private String channel;
    private String adSlotId;
    private int adCount;
    private int adType;
    private String userAgent;

    /**
     * The timestamp is taken in whole seconds at construction, not when toJson runs; for example
     * 12,345 ms gives 12. If the user agent lookup throws, a fixed fallback string is used, so
     * userAgent is set either way.
     */
    private ReportBuilder() {
        timestamp = System.currentTimeMillis() / 1000;
        adCount = 0;
        adType = 0;
        try {
            userAgent = UserAgentHelper.getUserAgent();
        } catch (Throwable e) {
            userAgent = StringDecoder.d(13932);
        }
    }

    /**
     * Typing the builder with itself lets chained setters keep returning ReportBuilder.
     */
    public static ReportBuilder<ReportBuilder> newInstance() {
        return new ReportBuilder<>();
    }

    /**
     * This unchecked cast is valid because the constructor is private, so every instance comes
     * from newInstance with T as ReportBuilder.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * A failing put is swallowed, and the object keeps the keys added before the failure; the
     * first key always gets the constant 1.
     */
    private JSONObject buildDeviceInfo() {
        JSONObject device = new JSONObject();
        try {
            device.put(StringDecoder.d(11311), 1);
            device.put(StringDecoder.d(6273), Build.MODEL);
            device.put(StringDecoder.d(13910), Build.MANUFACTURER);
            device.put(StringDecoder.d(5198), DeviceUtils.getOsInfo());
            device.put(StringDecoder.d(6211), DeviceUtils.getScreenInfo());
        } catch (Throwable e) {
            // ignore
        }
        return device;
    }

    public String getSdkName() {
        String pkgName = StringDecoder.d(618);
        // TextUtils.isEmpty also catches null, so the method never returns null.
        return TextUtils.isEmpty(pkgName) ? "" : pkgName;
    }

    public T setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return self();
    }

    public T setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return self();
    }

    public T setSdkType(String sdkType) {
        this.sdkType = sdkType;
        return self();
    }

    public T setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return self();
    }

    public T setPackageName(String packageName) {
        this.packageName = packageName;
        return self();
    }

    public T setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return self();
    }

    public T setChannel(String channel) {
        this.channel = channel;
        return self();
    }

    public T setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
        return self();
    }

    public T setAdCount(int adCount) {
        this.adCount = adCount;
        return self();
    }

    public T setAdType(int adType) {
        this.adType = adType;
        return self();
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getAdType() {
        return adType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Any exception stops the filling; it is logged, and the object built so far is returned.
     * adType is written even when 0, while adCount is written only when positive and the string
     * fields only when non-empty.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.d(13971), getSdkName());
            jsonObject.put(StringDecoder.d(5415), DeviceUtils.getEnvironmentInfo());
            jsonObject.put(StringDecoder.d(2735), getTimestamp());
            jsonObject.put(StringDecoder.d(13972), NetworkUtils.getNetworkType(AppContext.get()));
            jsonObject.put(StringDecoder.d(13973), TextUtils.isEmpty(SdkSettings.getInstance().getAppId()) ? "" : SdkSettings.getInstance().getAppId());
            jsonObject.put(StringDecoder.d(10698), buildDeviceInfo());

            if (!TextUtils.isEmpty(getSdkType())) {
                jsonObject.put(StringDecoder.d(185), getSdkType());
            }

            jsonObject.put(StringDecoder.d(1281), getAdType());

            if (!TextUtils.isEmpty(getDeviceId())) {
                jsonObject.put(StringDecoder.d(13794), getDeviceId());
            }

            if (!TextUtils.isEmpty(getSdkVersion())) {
                jsonObject.put(StringDecoder.d(5425), getSdkVersion());
            }

            if (!TextUtils.isEmpty(getPackageName())) {
                jsonObject.put(StringDecoder.d(730), getPackageName());
            }

            if (getAdCount() > 0) {
                jsonObject.put(StringDecoder.d(4954), getAdCount());
            }

            if (!TextUtils.isEmpty(getChannel())) {
                jsonObject.put(StringDecoder.d(13939), getChannel());
            }

            if (!TextUtils.isEmpty(getAppVersion())) {
                jsonObject.put(StringDecoder.d(13728), getAppVersion());
            }

            String adSlotId = getAdSlotId();
            JSONObject slotJson = null;
            // An empty ad slot value becomes a new object, so the SDK level and user agent entries
            // are still sent.
            if (TextUtils.isEmpty(adSlotId)) {
                slotJson = new JSONObject();
            } else {
                // If parsing throws, slotJson stays null and the raw text is sent unchanged below.
                try {
                    slotJson = PangleVideoBridge.jsonObjectInit(adSlotId);
                } catch (Throwable ignored) {
                }
            }

            if (slotJson != null) {
                slotJson.put(StringDecoder.d(13975), android.os.Build.VERSION.SDK_INT);
                // This entry joins userAgent with the current time in milliseconds, unlike the
                // top-level timestamp in seconds. The slot object is then stored as a string, not
                // as a nested object.
                slotJson.put(StringDecoder.d(13976),
                        StringDecoder.d(13977) + userAgent + StringDecoder.d(1185) + System.currentTimeMillis());
                jsonObject.put(StringDecoder.d(13974), slotJson.toString());
            } else if (!TextUtils.isEmpty(adSlotId)) {
                jsonObject.put(StringDecoder.d(13974), adSlotId);
            }

            if (!TextUtils.isEmpty(getSessionId())) {
                jsonObject.put(StringDecoder.d(644), getSessionId());
            }
        } catch (Throwable throwable) {
            LogUtils2.error(StringDecoder.d(13978), throwable.getMessage());
        }
        return jsonObject;
    }
}
