/*
 * Gathers app, device, network, screen and identifier values into one JSON object, and turns
 * queued AdEventPayloads into the upload body. A lazily created singleton caches the root check,
 * the application context and the device type. lastUpdateTime and rate are refreshed from the
 * first event each time buildReportBody runs and are read by getDeviceInfo, so a device object
 * built before buildReportBody carries the values from the previous batch. getTagList and
 * getSessionId read only the first payload of the list they get.
 */
package com.bytedance.sdk.openadsdk.bidding.request;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.SigL360;
import com.bykv.vk.openvk.preload.geckox.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ContextUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.emh.adid.AdIdTracker;
import com.bytedance.sdk.openadsdk.report.AdEventPayload;
import com.bytedance.sdk.openadsdk.report.RawAdEventPayload;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.IdUtils;
import com.bytedance.sdk.openadsdk.utils.RomUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    /**
     * Written only by parseSettings. It stays 0 until a batch supplies a nonzero value, and a
     * later parsed 0 never overwrites it.
     */
    private long lastUpdateTime;

    /**
     * Follows the same keep-last-nonzero rule as lastUpdateTime and is read by getDeviceInfo.
     */
    private int rate;

    /**
     * Computed once in the constructor, so a file that appears later is not seen.
     */
    private final boolean isRooted;

    /**
     * Holds the application context rather than the caller's context. It stays null if AppContext
     * had none at construction, and getDeviceInfo tries again in that case.
     */
    private Context context;

    private final String deviceType;

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built object.
     */
    private static volatile DeviceInfoCollector INSTANCE;

    private DeviceInfoCollector() {
        isRooted = isRooted();
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
        // Must come after the context assignment, because the tablet and TV checks read context.
        deviceType = getDeviceType();
    }

    private int getTimezoneOffset() {
        // Raw offset in whole hours, truncated toward zero and clamped to -12..12. For example,
        // +5:30 gives 19800000 / 3600000 = 5, and -3:30 gives -3. getRawOffset leaves out daylight
        // saving.
        int def = TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60);
        if (def < -12) {
            return -12;
        }

        return def > 12 ? 12 : def;
    }

    private String getDeviceType() {
        // The tablet check comes first, so a device that matches both gets the tablet value.
        // Anything that matches neither gets the third value.
        if (DeviceUtils.isTablet(context)) {
            return SigL360.d(768);
        } else if (DeviceUtils.isTv(context)) {
            return SigL360.d(59855);
        }

        return SigL360.d(6850);
    }

    private boolean isRooted() {
        try {
            // Returns true when either of two paths exists. An exception from File.exists falls
            // through to false.
            return new File(SigL360.d(19791)).exists()
                    || new File(SigL360.d(19792)).exists();
        } catch (Exception e) {
        }

        return false;
    }

    public static DeviceInfoCollector getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceInfoCollector.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceInfoCollector();
                }
            }
        }

        return INSTANCE;
    }

    private String getDpiLevel(final int dpi) {
        // Starts with the default label, which 160 and every unlisted density keep. Only exactly
        // 120, 240, 320, 480 and 640 map to other labels, so 420 gets the default.
        String r = SigL360.d(13129);
        switch (dpi) {
            case 120:
                r = SigL360.d(13132);
                break;
            case 160:
                break;
            case 240:
                r = SigL360.d(13131);
                break;
            case 320:
                r = SigL360.d(13130);
                break;
            case 480:
                r = SigL360.d(59857);
                break;
            case 640:
                r = SigL360.d(59856);
                break;
            default:
                break;
        }
        return r;
    }

    private String getSimOperator(Context cxt) {
        String simOp = "";
        try {
            // A null context throws here and the catch turns it into the empty string. A missing
            // service also gives the empty string.
            TelephonyManager manager = (TelephonyManager) cxt.getSystemService(SigL360.d(495));
            if (manager == null) {
                return simOp;
            }
            simOp = manager.getSimOperator();
        } catch (Throwable e) {
        }
        return simOp;
    }

    private void parseSettings(AdEventPayload ad) {
        if (ad == null) {
            return;
        }

        try {
            // If the payload lacks this nested object, ext is null and the next line throws a
            // NullPointerException. The catch only logs it, so both fields keep their old values.
            final JSONObject ext = ad.getPayload().optJSONObject(SigL360.d(1232));
            final String advanceRate = ext.optString(SigL360.d(13764), "");
            // Both values are parsed from the same string. A parsed 0 counts as absent, so a batch
            // without the field keeps the rate and timestamp from an earlier batch.
            long lastUpdateTime = AdModel.parseTimestamp(advanceRate);
            int rate = AdModel.parseVersion(advanceRate);
            this.lastUpdateTime = lastUpdateTime == 0 ? this.lastUpdateTime : lastUpdateTime;
            this.rate = rate == 0 ? this.rate : rate;
        } catch (Exception e) {
            LogUtils2.log(SigL360.d(59859), SigL360.d(59858), e.getMessage());
        }
    }

    private String getSystemInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            // MIUI and EMUI get only a fixed prefix. Other ROMs get a prefix when hasRomFlag
            // accepts the version string, then the version and a separator if the version is
            // nonempty. Every branch then appends the build's incremental version.
            if (RomUtils.isMiui()) {
                sb.append(SigL360.d(13124));
            } else if (RomUtils.isEmui()) {
                sb.append(SigL360.d(13125));
            } else {
                String systemVersion = RomUtils.getRomVersion();
                if (RomUtils.hasRomFlag(systemVersion)) {
                    sb.append(SigL360.d(13126));
                }
                if (!TextUtils.isEmpty(systemVersion)) {
                    sb.append(systemVersion).append(SigL360.d(1185));
                }
            }

            sb.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable e) {
        }

        return sb.toString();
    }

    public List<String> getTagList(List<AdEventPayload> list) {
        // Reads only the first payload. An empty list, a null first element, a null payload or a
        // missing array each give an empty list. A null list throws.
        JSONArray array = (list.isEmpty() || list.get(0) == null || list.get(0).getPayload() == null) ? null : list.get(0).getPayload().optJSONArray(SigL360.d(42282));
        List<String> result = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String val = array.optString(i);
                // Entries that normalize to empty are dropped, so the result can be shorter than
                // the array.
                val = AdUtils.normalizeId(val);
                if (!TextUtils.isEmpty(val)) {
                    result.add(val);
                }
            }
        }
        return result;
    }

    public JSONObject getDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        String oaidSwitchKey = SigL360.d(6274);
        String udidSwitchKey = SigL360.d(6275);

        // Fields are added in order inside one try. An exception at any field stops there, and the
        // object is returned with only the fields before it.
        try {
            // Covers a singleton that was created before AppContext had a context.
            if (context == null) {
                Context ctx = AppContext.getContext();
                if (ctx != null) {
                    context = ctx.getApplicationContext();
                }
            }

            deviceInfo.put(SigL360.d(6211), AdUtils.getAppVersionName());
            deviceInfo.put(SigL360.d(13971), SigL360.d(618));
            deviceInfo.put(SigL360.d(5415), AdUtils.getAppPackageName());
            deviceInfo.put(SigL360.d(59860), getSimOperator(context));
            deviceInfo.put(SigL360.d(774), isRooted ? 1 : 0);
            deviceInfo.put(SigL360.d(6277), getTimezoneOffset());
            deviceInfo.put(SigL360.d(13142), NetworkUtils.getNetworkType(context));
            deviceInfo.put(SigL360.d(11311), SigL360.d(10296));
            deviceInfo.put(SigL360.d(13135), Build.VERSION.RELEASE);
            deviceInfo.put(SigL360.d(13136), Build.VERSION.SDK_INT);
            deviceInfo.put(SigL360.d(31147), deviceType);
            deviceInfo.put(SigL360.d(13137), Build.MODEL);
            deviceInfo.put(SigL360.d(13138), Build.BRAND);
            deviceInfo.put(SigL360.d(13139), Build.MANUFACTURER);
            deviceInfo.put(SigL360.d(6276), Locale.getDefault().getLanguage());
            // Width and height are joined into one string with a separator between them.
            deviceInfo.put(SigL360.d(9282), DisplayUtils.getScreenWidth(context) + SigL360.d(43) + DisplayUtils.getScreenHeight(context));
            // The same density goes out twice, once as a label and once as the raw dpi on the next
            // line.
            deviceInfo.put(SigL360.d(13134), getDpiLevel(DisplayUtils.getDensityDpi(context)));
            deviceInfo.put(SigL360.d(13133), DisplayUtils.getDensityDpi(context));
            deviceInfo.put(SigL360.d(7656), SigL360.d(42298));
            deviceInfo.put(SigL360.d(698), AdSessionInfo.getSessionInfo(context));
            deviceInfo.put(SigL360.d(13127), getSystemInfo());
            deviceInfo.put(SigL360.d(13140), Build.CPU_ABI);
            // These hold whatever the latest buildReportBody parsed, or 0 if none has run yet.
            deviceInfo.put(SigL360.d(27565), rate);
            deviceInfo.put(SigL360.d(12879), lastUpdateTime);
            deviceInfo.put(SigL360.d(45059), AdIdTracker.getInstance().awaitAdvertisingId());
            deviceInfo.put(SigL360.d(59861), DeviceUtils.getRamSize());

            // rounded up to one decimal place
            double screenRatio = Math.ceil(DeviceUtils.getScreenRatio() * 10);
            // For example, a ratio of 2.16 gives ceil(21.6) = 22, which is sent as 2.2.
            deviceInfo.put(SigL360.d(59862), screenRatio / 10.);
            // An emulator gives 0 and any other device gives 1.
            deviceInfo.put(SigL360.d(59863), DeviceUtils.isEmulator() ? 0 : 1);
            final SettingsManager sm = AppContext.getSettings();

            // Only this field checks for a null context; the helpers above receive it even when it
            // is null.
            if (context != null) {
                deviceInfo.put(SigL360.d(27610), ContextUtils.query(context, SigL360.d(59864)));
            }

            // The switch key doubles as the JSON key, and each identifier is added only when its
            // switch is on.
            if (sm.isEnabled(oaidSwitchKey)) {
                deviceInfo.put(oaidSwitchKey, IdUtils.getOaid());
            }

            if (sm.isEnabled(udidSwitchKey)) {
                deviceInfo.put(udidSwitchKey, IdUtils.getUdid());
            }
        } catch (Exception e) {
            // ignored
        }
        return deviceInfo;
    }

    public List<AdEventPayload> buildEventList(List<AdEventPayload> ads) {
        String labelKey = SigL360.d(13815);
        List<AdEventPayload> events = new ArrayList<>();

        // Each payload is handled in its own try. One that throws, for example because its payload
        // is null, is logged and skipped, so the output can be shorter than the input.
        for (AdEventPayload ad : ads) {
            try {
                JSONObject event = new JSONObject();

                JSONObject payload = ad.getPayload();
                // The label moves to the top level of the new event. Every other payload key is
                // copied into the nested object below.
                String label = payload.optString(labelKey);
                event.putOpt(SigL360.d(1349), label);
                // Falls back to the current time when the key is absent or not numeric. The
                // formatted date on the next line uses the same value.
                long timestamp = payload.optLong(SigL360.d(53692), System.currentTimeMillis());
                event.putOpt(SigL360.d(59865), timestamp);
                event.putOpt(SigL360.d(59866),
                        RawAdEventPayload.dateFormat.format(new Date(timestamp)));
                JSONObject extJson = new JSONObject();
                final Iterator<String> it = payload.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!TextUtils.equals(key, labelKey)) {
                        extJson.putOpt(key, payload.opt(key));
                    }
                }
                event.putOpt(SigL360.d(1232), extJson);
                // The rebuilt payload keeps the original request id.
                events.add(new RawAdEventPayload(ad.requestId, event));
            } catch (Exception e) {
                LogUtils2.log(SigL360.d(59859), e.getMessage());
            }
        }
        return events;
    }

    public String getSessionId(List<AdEventPayload> ads) {
        // Uses the same first-element rule as getTagList. A missing key gives the empty string
        // before sanitizing.
        String sessionId = ads.size() > 0 && ads.get(0) != null && ads.get(0).getPayload() != null ?
                ads.get(0).getPayload().optString(SigL360.d(27429)) : "";
        return AdUtils.sanitizeValue(sessionId);
    }

    public JSONObject buildReportBody(final List<AdEventPayload> events, final long lastSendTime, JSONObject deviceInfo) {
        JSONObject body = new JSONObject();
        try {
            // Settings come from the first event only. With an empty list, get(0) throws
            // IndexOutOfBoundsException, which is not a JSONException, so it reaches the caller.
            parseSettings(events.get(0));

            body.put(SigL360.d(699), deviceInfo);
            JSONArray arrEvents = new JSONArray();
            for (AdEventPayload ad : events) {
                arrEvents.put(ad.toUploadJson());
            }
            body.put(SigL360.d(42284), arrEvents);
            body.put(SigL360.d(59867), SigL360.d(59868));
            body.put(SigL360.d(59869), lastSendTime);
            // The same send time goes out in milliseconds and in whole seconds, so 5999 becomes 5.
            body.put(SigL360.d(59870), lastSendTime / 1000);
        } catch (JSONException e) {
            // ignored
        }
        return body;
    }
}
