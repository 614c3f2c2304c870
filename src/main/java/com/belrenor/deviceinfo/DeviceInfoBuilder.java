/*
 * Assembles the JSON payloads that describe the device, app and SDK state for outgoing requests,
 * with every key produced by StringDecoder. buildDeviceInfoJson writes the basic app and device
 * fields. Once the core reports validated, it also adds identifiers and the optional sections
 * chosen by its mode bitmask. buildAdRequestJson writes ad identifiers, install source and
 * location, plus optional build and SIM sections chosen by its type mask and argument list. Both
 * methods fall back to the lifecycle tracker's context when the core has none, and both pass their
 * result to EventManager unless an exception cuts the build short. The helper methods add fields
 * to a caller's object, and two static fields keep probe results across calls.
 */
package com.belrenor.deviceinfo;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.adinfo.AdSize2;
import com.belrenor.provider.AdIdProvider;
import com.belrenor.params.AdParams2;
import com.belrenor.appcontext.LifecycleTracker;
import com.belrenor.broadcast.EventManager;
import com.belrenor.cache4.CacheManager;
import com.belrenor.core.DeviceState;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.DeviceInfo2;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.device2.PackageProbe;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.device2.WebViewHelper;
import com.belrenor.sdk.api.SDMSDK;
import com.belrenor.sdk.api.SDMUserDeviceInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息聚合器。
 */
public abstract class DeviceInfoBuilder {

    // ── 检测结果缓存（-1 表示尚未检测） ──────────────────────────────────────
    public static int cachedNetworkType = -1;
    /**
     * Once set, cachedSimState holds 0 or 1, and only 1 makes putCachedNetworkFlags write a key.
     * Both caches are plain statics, set on the first call and reused on every later call.
     */
    public static int cachedSimState    = -1;

    // ── 公开入口 ──────────────────────────────────────────────────────────────

    /**
     * 构建设备基础信息 JSON。
     *
     * @param mode  位掩码控制输出的子集
     *              0x04 配置附加信息、0x10 缓存键值、0x40 设备环境信息、0x80 统计数组
     */
    public static JSONObject buildDeviceInfoJson(int mode) {
        DeviceUtils2.initDeviceUpId(SdkCore.getInstance().appContext);
        JSONObject json = new JSONObject();
        Context context = SdkCore.getInstance().appContext;
        if (context == null) {
            context = LifecycleTracker.getInstance().appContext;
        }

        // A throwable anywhere below stops the remaining puts and is swallowed. The caller then
        // gets whatever was added up to that point, and the counter event is not sent.
        try {
            json.put(StringDecoder.decode(61704), SDMSDK.getInstance().getSDKVersion());
            String mediation_platform = StringDecoder.decode(61705);
            String mediation_ver = StringDecoder.decode(6278);
            // A mediation platform of 1 in appInfo makes the method report platform 2 along with
            // the app's mediation version. Otherwise it reports platform 1, with the WebViewHelper
            // user-agent value as the version string.
            if (DeviceUtils2.appInfo != null && DeviceUtils2.appInfo.getMediationPlatform() == 1) {
                json.put(mediation_ver, DeviceUtils2.appInfo != null ? DeviceUtils2.appInfo.getMediationVersion() : WebViewHelper.getUserAgentOrDefault());
                json.put(mediation_platform, 2);
            } else {
                json.put(mediation_ver, WebViewHelper.getUserAgentOrDefault());
                json.put(mediation_platform, 1);
            }
            json.put(StringDecoder.decode(6267), DeviceUtils2.getProbeInfo());
            json.put(StringDecoder.decode(1966), 1);
            json.put(StringDecoder.decode(58569), 1);
            String miscellaneousKey = StringDecoder.decode(6268);
            String miscellaneousName;
            // A blocked key is still sent, with an empty value. The release string is cached in
            // DeviceUtils2.osName after the first read.
            if (SdkCore.getInstance().isBlocked(miscellaneousKey)) {
                miscellaneousName = "";
            } else {
                miscellaneousName = DeviceUtils2.osName;
                if (TextUtils.isEmpty(miscellaneousName)) {
                    miscellaneousName = Build.VERSION.RELEASE;
                    DeviceUtils2.osName = miscellaneousName;
                }
            }
            json.put(miscellaneousKey, miscellaneousName);
            json.put(StringDecoder.decode(6269), DeviceUtils2.getOsVersion());
            json.put(StringDecoder.decode(5198), DeviceUtils2.getPackageName(context));
            json.put(StringDecoder.decode(6270), DeviceUtils2.getVersionName(context));
            json.put(StringDecoder.decode(6271), DeviceUtils2.getVersionCode(context));
            json.put(StringDecoder.decode(6272), DeviceUtils2.getBrand());
            json.put(StringDecoder.decode(6273), DeviceUtils2.getDeviceModel());
            json.put(StringDecoder.decode(765), DeviceUtils2.getResolutionString(context));
            json.put(StringDecoder.decode(2989), DeviceUtils2.getNetworkType(context));
            json.put(StringDecoder.decode(6274), DeviceUtils2.getResolutionCached(context));
            json.put(StringDecoder.decode(6275), DeviceUtils2.getRegion(context));
            json.put(StringDecoder.decode(6276), DeviceUtils2.getLanguage(context));
            json.put(StringDecoder.decode(6277), DeviceUtils2.getTimezoneName());
            json.put(StringDecoder.decode(6279), DeviceUtils2.getAppVersionName(context));
            json.put(StringDecoder.decode(6211), DeviceUtils2.buildDefaultUserAgent());
            json.put(StringDecoder.decode(6280), DeviceUtils2.getScreenOrientation(context));
            json.put(StringDecoder.decode(6281), 1);
            // Identifiers, tokens and every mode-selected section are added only when the core is
            // validated. An unvalidated core gets just the basic fields plus the app id.
            boolean isSameProcess = SdkCore.getInstance().validated;
            if (isSameProcess) {
                // The client token is sent only when AdIdProvider is enabled. Otherwise the key is
                // still present, with an empty string.
                String adv = AdIdProvider.getInstance(context).isEnabled() ? SdkCore.getInstance().getClientToken() : "";
                json.put(StringDecoder.decode(6284), adv);
                String sessionTokenKey = StringDecoder.decode(6285);
                String sessionToken = SdkCore.getInstance().getSessionToken();
                json.put(sessionTokenKey, sessionToken);
                json.put(StringDecoder.decode(6287), SdkCore.getInstance().firstInstallTime);
                json.put(StringDecoder.decode(6288), SdkCore.getInstance().dayCount);
                // The value is the DeviceState prefix concatenated with the provider status.
                json.put(StringDecoder.decode(6289), "" + DeviceState.prefix + AdIdProvider.getInstance(context).status);
                String jsonKey = StringDecoder.decode(6294);
                String jsonValue;
                // The value depends only on the core's nativeMode flag.
                if (SdkCore.getInstance().nativeMode) {
                    SdkCore.getInstance().getClass();
                    jsonValue = StringDecoder.decode(5286);
                } else {
                    SdkCore.getInstance().getClass();
                    jsonValue = StringDecoder.decode(704);
                }
                json.put(jsonKey, jsonValue);
                // The handler can add its own fields and receives the same mode mask.
                AdParams2 handle = SdkCore.getInstance().getHandlers();
                if (handle != null) {
                    handle.fillRequestDeviceData(json, mode);
                }
                // A non-empty runtime type has to be a numeric string. Anything else makes
                // parseInt throw, and the outer catch then ends the build.
                String sdkClass = DeviceUtils2.getRuntimeType();
                if (!TextUtils.isEmpty(sdkClass)) {
                    json.put(StringDecoder.decode(6295), Integer.parseInt(sdkClass));
                }
                // Bit 0x04 attaches the config extras when a config and its extras exist. Failures
                // here are caught locally, so the later sections still run. For example, mode 0x14
                // adds the extras and the cache entries but skips the environment and stats
                // sections.
                if ((mode & 4) == 4) {
                    AdConfig2 config = ConfigManager.getInstance().getConfig();
                    if (config != null) {
                        try {
                            if (config.extras != null) {
                                json.put(StringDecoder.decode(6296), config.extras);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Bit 0x10 copies each cache entry whose key and value are both non-empty into the
                // top level. A cache key equal to a field name written earlier replaces that
                // field's value.
                if ((mode & 0x10) == 0x10) {
                    ConcurrentHashMap extCache = CacheManager.getInstance().cacheMap;
                    if (extCache != null) {
                        if (!extCache.isEmpty()) {
                            Iterator<Map.Entry<String, String>> extIter = extCache.entrySet().iterator();
                            while (extIter.hasNext()) {
                                Map.Entry<String, String> mapEntry = extIter.next();
                                String mapKey = mapEntry.getKey();
                                String mapVal = mapEntry.getValue();
                                if (!TextUtils.isEmpty(mapKey) && !TextUtils.isEmpty(mapVal)) {
                                    json.put(mapKey, mapVal);
                                }
                            }
                        }
                    }
                }
                // Bit 0x40 adds environment flags. Each feature-gated key is still written, with
                // an empty string when its feature is disabled.
                if ((mode & 0x40) == 0x40) {
                    json.put(StringDecoder.decode(6297), DeviceUtils2.getFileCheckFlag());
                    String envKey = StringDecoder.decode(6298);
                    json.put(envKey, DeviceUtils2.isFeatureDisabled(envKey) ? "" : DeviceInfo2.getEnvironmentFlag(context));
                    json.put(StringDecoder.decode(6299), DeviceUtils2.getPropertyContainsFlag(context));
                    json.put(StringDecoder.decode(6300), DeviceUtils2.getPropertyEqualsFlag(context));
                    json.put(StringDecoder.decode(6301), DeviceUtils2.getVpnFlag(context));
                    String chargeKey = StringDecoder.decode(6302);
                    String chargeState;
                    if (DeviceUtils2.isFeatureDisabled(chargeKey)) {
                        chargeState = "";
                    } else {
                        // 1 = 正在充电且为 USB/AC 供电，否则为 2
                        int chargingFlag = 2;
                        // Registering a null receiver returns the current sticky intent for the
                        // decoded action. A status of 2 or 5 combined with a plugged value of 1 or
                        // 2 yields 1. Any other combination, or an exception such as a null
                        // intent, leaves 2.
                        try {
                            android.content.Intent statusIntent = context.registerReceiver(null, new android.content.IntentFilter(StringDecoder.decode(14792)));
                            int batteryStatus = statusIntent.getIntExtra(StringDecoder.decode(2512), -1);
                            boolean chargingState = batteryStatus == 2 || batteryStatus == 5;
                            int pluggedKind = statusIntent.getIntExtra(StringDecoder.decode(14787), -1);
                            if (chargingState) {
                                boolean chargingSource = pluggedKind == 2 || pluggedKind == 1;
                                if (chargingSource) {
                                    chargingFlag = 1;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                        chargeState = String.valueOf(chargingFlag);
                    }
                    json.put(chargeKey, chargeState);
                    String batteryKey = StringDecoder.decode(6303);
                    // The value is empty when the feature is disabled, and otherwise the capacity
                    // string from DeviceInfo2.
                    String batteryLevel = DeviceUtils2.isFeatureDisabled(batteryKey) ? "" : DeviceInfo2.getBatteryCapacity(context);
                    json.put(batteryKey, batteryLevel);
                    String cachedFlagKey = StringDecoder.decode(6304);
                    String cachedFlag;
                    if (DeviceUtils2.isFeatureDisabled(cachedFlagKey)) {
                        cachedFlag = "";
                    } else {
                        // Computed once from ResourceUtils.isSupported and cached in
                        // DeviceUtils2.platformName.
                        cachedFlag = DeviceUtils2.platformName;
                        if (cachedFlag == null) {
                            if (ResourceUtils.isSupported()) {
                                cachedFlag = StringDecoder.decode(21);
                            } else {
                                cachedFlag = StringDecoder.decode(1183);
                            }
                            DeviceUtils2.platformName = cachedFlag;
                        }
                    }
                    json.put(cachedFlagKey, cachedFlag);
                }
                // Bit 0x80 takes the first two arrays from buildStats. Each is added only when it
                // is non-null and non-empty, so empty stats leave their keys absent.
                if ((mode & 0x80) == 0x80) {
                    JSONArray[] intervals = CacheManager.getInstance().buildStats();
                    JSONArray intervalArray = intervals[0];
                    if (intervalArray != null) {
                        if (intervalArray.length() > 0) {
                            json.put(StringDecoder.decode(6305), intervalArray);
                        }
                    }
                    JSONArray errorArray = intervals[1];
                    if (errorArray != null) {
                        if (errorArray.length() > 0) {
                            json.put(StringDecoder.decode(6306), errorArray);
                        }
                    }
                }
                // Both signature digests pass through EncodeUtils.encode before they are stored.
                String bidKey = StringDecoder.decode(6266);
                String signatureAlt = DeviceUtils2.getSignatureDigestAlt(context);
                json.put(bidKey, EncodeUtils.encode(signatureAlt));
                String slotKey = StringDecoder.decode(6265);
                String signatureVal = DeviceUtils2.getSignatureDigest(context);
                json.put(slotKey, EncodeUtils.encode(signatureVal));
            }
            // Every build that gets this far adds the app id, validated or not. The counter event
            // then receives the same object that is returned.
            json.put(StringDecoder.decode(4416), SdkCore.getInstance().getAppId());
            EventManager.getInstance().sendCounterEvent(SdkCore.getInstance().appContext, json);
        } catch (Throwable t) {
        }
        return json;
    }

    /**
     * type is a bitmask: bit 0x40 adds build properties, and the whole mask is also passed to the
     * handler. args may be null, and it opts into the SIM and settings section only when it
     * contains the decoded key.
     */
    public static JSONObject buildAdRequestJson(List<String> args, int type) {
        String installer;
        JSONObject result = new JSONObject();
        String autoLimitKey = StringDecoder.decode(663);
        Context context = SdkCore.getInstance().appContext;
        if (context == null) {
            context = LifecycleTracker.getInstance().appContext;
        }

        AdConfig2 config = ConfigManager.getInstance().getConfig();
        String configData = "";
        int autoLimitFlag;
        String adAid = null;
        // First stage: an exception here returns the partial result at once, which skips every
        // later field and the data event.
        try {
            if (config != null) {
                configData = config.adUnitId;
            }
            // The config's adUnitId is parsed as JSON to find the auto-limit control. No config,
            // an unparseable string, or a missing or null key each give 1. A key that is present
            // gives 1 only when its int value is 1. For example, a value of 0 gives 0, and the aid
            // is then sent as an empty string.
            if (!TextUtils.isEmpty(configData)) {
                try {
                    JSONObject enableCtrl = new JSONObject(configData);
                    boolean noAutoLimitKey = enableCtrl.isNull(autoLimitKey);
                    if (noAutoLimitKey) {
                        autoLimitFlag = 1;
                    } else {
                        autoLimitFlag = enableCtrl.optInt(autoLimitKey) != 1 ? 0 : 1;
                    }
                } catch (Exception ignored) {
                    autoLimitFlag = 1;
                }
            } else {
                autoLimitFlag = 1;
            }
            if (autoLimitFlag != 0) {
                adAid = DeviceUtils2.getAid(context);
            } else {
                adAid = "";
            }
            result.put(StringDecoder.decode(6309), adAid);
            result.put(StringDecoder.decode(671), DeviceUtils2.getGaidFromCache());
            AdParams2 handle = SdkCore.getInstance().getHandlers();
            if (handle != null) {
                // The handler receives the same config and type mask and can add its own fields.
                handle.fillRequestData(result, config, type);
            }
            SdkCore.getInstance().getClass();
            result.put(StringDecoder.decode(6314), StringDecoder.decode(1183));
            installer = DeviceUtils2.getInstallerPackage(context);
            // Latitude and longitude are added only when DeviceState holds a last location.
            Location lastLoc = DeviceState.lastLocation;
            if (lastLoc != null) {
                result.put(StringDecoder.decode(6315), lastLoc.getLatitude());
                result.put(StringDecoder.decode(6316), lastLoc.getLongitude());
            }
        } catch (Throwable throwable) {
            return result;
        }
        // Second stage: a failure here returns the result built so far and also skips the data
        // event.
        try {
            String ds = null;
            try {
                ds = String.valueOf(DeviceState.code);
            } catch (Throwable ignored) {
            }
            if (!TextUtils.isEmpty(ds)) {
                // The state code has to parse as an int. Otherwise parseInt throws and the outer
                // catch returns early.
                result.put(StringDecoder.decode(6317), Integer.parseInt(ds));
            }
            // The installer read in the first stage is always written, as an empty string when it
            // is unknown.
            String ins = TextUtils.isEmpty(installer) ? "" : installer;
            String netKey = StringDecoder.decode(6318);
            result.put(netKey, ins);
            result.put(StringDecoder.decode(6319), 1);
            // After their first probe, network and SIM flags come from the static caches, so later
            // calls do not probe again.
            putCachedNetworkFlags(context, result);
            putUserDeviceInfo(result);
            // The secure-setting id is added only when non-empty. Its state is added only when
            // positive, so zero or negative states leave that key out.
            String transformZ = DeviceUtils2.getSecureSettingId();
            if (!TextUtils.isEmpty(transformZ)) {
                result.put(StringDecoder.decode(6331), transformZ);
            }
            int transformAutoLimit = DeviceUtils2.getSecureSettingState();
            if (transformAutoLimit > 0) {
                String autoLimitState = StringDecoder.decode(6332);
                result.put(autoLimitState, transformAutoLimit);
            }
            // Bit 0x40 of type adds build properties. Each is written only when non-empty, unlike
            // the environment section of buildDeviceInfoJson, which writes empty strings.
            int envKey = type & 0x40;
            boolean envMode = envKey == 64;
            if (envMode) {
                String buildFlag = DeviceUtils2.getBuildType();
                if (!TextUtils.isEmpty(buildFlag)) {
                    result.put(StringDecoder.decode(6336), buildFlag);
                }
                String tagsKey = DeviceUtils2.getBuildTags();
                if (!TextUtils.isEmpty(tagsKey)) {
                    result.put(StringDecoder.decode(6337), tagsKey);
                }
                String userKey = DeviceUtils2.getBuildUser();
                if (!TextUtils.isEmpty(userKey)) {
                    result.put(StringDecoder.decode(6338), userKey);
                }
                String boardId = DeviceUtils2.getRadioVersion();
                if (!TextUtils.isEmpty(boardId)) {
                    result.put(StringDecoder.decode(6339), boardId);
                }
                String bootId = DeviceUtils2.getBootloader();
                if (!TextUtils.isEmpty(bootId)) {
                    result.put(StringDecoder.decode(6340), bootId);
                }
                String hardwareKey = DeviceUtils2.getHardware();
                if (!TextUtils.isEmpty(hardwareKey)) {
                    result.put(StringDecoder.decode(6341), hardwareKey);
                }
                String hostKey = DeviceUtils2.getBuildHost();
                if (!TextUtils.isEmpty(hostKey)) {
                    result.put(StringDecoder.decode(6342), hostKey);
                }
                String codeKey = DeviceUtils2.getCodename();
                if (!TextUtils.isEmpty(codeKey)) {
                    result.put(StringDecoder.decode(6343), codeKey);
                }
                String incrKey = DeviceUtils2.getIncremental();
                if (!TextUtils.isEmpty(incrKey)) {
                    result.put(StringDecoder.decode(6344), incrKey);
                }
                String serialKey = DeviceUtils2.getSerial();
                if (!TextUtils.isEmpty(serialKey)) {
                    result.put(StringDecoder.decode(6345), serialKey);
                }
                String displayKey = DeviceUtils2.getDisplayVersion();
                if (!TextUtils.isEmpty(displayKey)) {
                    result.put(StringDecoder.decode(6346), displayKey);
                }
                // If disabled, the value is "" and the key is left out. Otherwise a missing cached
                // value becomes "1", is stored in DeviceUtils2.systemChar, and is reused.
                String guestValue = DeviceUtils2.isGuestDisabled() ? "" : DeviceUtils2.systemChar;
                if (guestValue == null) {
                    try {
                        guestValue = String.valueOf(1);
                    } catch (Throwable ignored) {
                        guestValue = "";
                    }
                    DeviceUtils2.systemChar = guestValue;
                }
                if (!TextUtils.isEmpty(guestValue)) {
                    result.put(StringDecoder.decode(6347), guestValue);
                }
                String boardKey = DeviceUtils2.getBoard();
                if (!TextUtils.isEmpty(boardKey)) {
                    result.put(StringDecoder.decode(6348), boardKey);
                }
            }
            String simKey = StringDecoder.decode(6262);
            // A null args list, or one without the decoded key, skips the whole SIM and settings
            // block.
            boolean includeNet = args != null && args.contains(simKey);
            if (includeNet) {
                String carrierKey = StringDecoder.decode(6349);
                int carrier = DeviceUtils2.getSimState(context);
                result.put(carrierKey, carrier);
                String mccKey = StringDecoder.decode(6350);
                int ops = DeviceUtils2.getGlobalSettingFlag(context);
                result.put(mccKey, ops);
                String mncKey = StringDecoder.decode(6351);
                String model = DeviceUtils2.getVpnFlag(context);
                result.put(mncKey, model);
                String sdkKey = StringDecoder.decode(6352);
                int clazz = DeviceUtils2.getSecureSettingFlag(context);
                result.put(sdkKey, clazz);
                // Both property flags have to be numeric strings. A parse failure is logged and
                // skips the rest of this pair, but the IP fields and the data event still follow.
                try {
                    String simOperatorState = StringDecoder.decode(6353);
                    String simState = DeviceUtils2.getPropertyContainsFlag(context);
                    result.put(simOperatorState, Integer.parseInt(simState));
                    String simNetworkKey = StringDecoder.decode(6354);
                    String networkState = DeviceUtils2.getPropertyEqualsFlag(context);
                    result.put(simNetworkKey, Integer.parseInt(networkState));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
            // Each IP address is added only when it is non-empty.
            String ipv4Key = DeviceUtils2.getIpV4();
            if (!TextUtils.isEmpty(ipv4Key)) {
                String ipv4Value = StringDecoder.decode(6355);
                result.put(ipv4Value, ipv4Key);
            }
            String ipv6Key = DeviceUtils2.getIpV6();
            if (!TextUtils.isEmpty(ipv6Key)) {
                String ipv6Value = StringDecoder.decode(6356);
                result.put(ipv6Value, ipv6Key);
            }
            // The data event fires only on this success path, with the same object that is
            // returned.
            EventManager.getInstance().sendDataEvent(SdkCore.getInstance().appContext, result);
            return result;
        } catch (Throwable throwable2) {
            return result;

        }
    }


    /**
     * Writes two flags into json. Each one is probed only while its static cache holds -1 and is
     * served from the cache afterwards. A JSONException from put reaches the caller.
     */
    public static void putCachedNetworkFlags(Context context, JSONObject json) throws JSONException {
        int netLevel;

        // A cached 0 is skipped silently rather than probed again.
        if (cachedNetworkType != -1) {
            if (cachedNetworkType > 0) {
                String okey = StringDecoder.decode(6320);
                json.put(okey, cachedNetworkType);
            }
        } else {
            PackageProbe st = PackageProbe.getInstance();

            int basicFlag = st.isServiceAvailable(context) ? 1 : 0;
            st = PackageProbe.getInstance();

            boolean featureEnabled = st.isAppEnabled(context);

            if (featureEnabled) {
                netLevel = 2;
            } else {
                netLevel = basicFlag;
            }

            // The two probes combine as follows: both true gives 3, only isAppEnabled gives 2,
            // only isServiceAvailable gives 1, and neither gives 0. For example, an available
            // service with the app disabled gives 1. Only a positive level is written, but 0 is
            // cached too.
            if (basicFlag != 0) {
                if (featureEnabled) {
                    netLevel = 3;
                }
            }
            if (netLevel > 0) {
                String nkey = StringDecoder.decode(6320);
                json.put(nkey, netLevel);
            }
            cachedNetworkType = netLevel;
        }
        if (cachedSimState == -1) {
            int[] simState;
            int av;
            PackageProbe st = PackageProbe.getInstance();

            simState = new int[]{0};
            // Slot 3 of the probe's cache holds the class-presence result. A stored boolean is
            // reused; otherwise Class.forName decides and the answer is stored. All of this
            // happens while holding the probe instance's lock.
            synchronized (st) {
                int key = 3;
                if (st.cache.indexOfKey(key) >= 0) {
                    if (st.cache.get(key)) {
                        av = 1;
                    } else {
                        av = 0;
                    }
                    simState[0] = av;
                } else {
                    // 通过类是否存在进行检测，结果写入缓存
                    try {
                        Class.forName(StringDecoder.decode(40335));
                        av = 1;
                    } catch (Exception e) {
                        av = 0;
                    }
                    st.cache.put(key, av != 0);
                    simState[0] = av;
                }
            }
            // Only a value of 1 is written. A 0 is cached and leaves the key absent.
            if (simState[0] == 1) {
                String ykey = StringDecoder.decode(6321);
                json.put(ykey, simState[0]);

            }
            cachedSimState = simState[0];
        } else {
            if (cachedSimState == 1) {
                String ykey = StringDecoder.decode(6321);
                json.put(ykey, cachedSimState);
            }
        }
    }

    /**
     * Builds a nested object holding a type flag (1 only when placement.type is 1), the width and
     * height as strings, and the SDK device id. The nested object is attached to json last, so any
     * failure, such as a null placement, leaves json unchanged.
     */
    public static void putPlacementStats(JSONObject json) {
        try {
            AdSize2 placement = DeviceUtils2.getDeviceParams();
            JSONObject nested = new JSONObject();
            String typeKey = StringDecoder.decode(6310);
            int typeValue = placement.type == 1 ? 1 : 0;
            nested.put(typeKey, typeValue);
            String widthKey = StringDecoder.decode(6278);
            String widthValue = String.valueOf(placement.width);
            nested.put(widthKey, widthValue);
            String heightKey = StringDecoder.decode(6311);
            String heightValue = String.valueOf(placement.height);
            nested.put(heightKey, heightValue);
            String deviceIdKey = StringDecoder.decode(6312);
            String sdkDeviceId = DeviceUtils2.getSdkDeviceId();
            nested.put(deviceIdKey, sdkDeviceId);
            String outerKey = StringDecoder.decode(6313);
            json.put(outerKey, nested);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing when DeviceState has no user device info. Otherwise the id object is added even
     * when all three ids are empty, and it holds only the non-empty ones. The UID2 token goes at
     * the top level, and only when it is non-empty.
     */
    public static void putUserDeviceInfo(JSONObject json) throws JSONException {
        SDMUserDeviceInfo dev = DeviceState.userDeviceInfo;
        if (dev != null) {
            String gaid = dev.getDevGaid();
            String imei = dev.getDevImei();
            String oaid = dev.getDevOaid();
            JSONObject id = new JSONObject();
            if (!TextUtils.isEmpty(gaid)) {
                String gid = StringDecoder.decode(6322);
                id.put(gid, gaid);
            }
            if (!TextUtils.isEmpty(imei)) {
                String iid = StringDecoder.decode(6323);
                id.put(iid, imei);
            }
            if (!TextUtils.isEmpty(oaid)) {
                String oid = StringDecoder.decode(6324);
                id.put(oid, oaid);
            }
            String uid = StringDecoder.decode(6325);
            json.put(uid, id);
            String uid2 = dev.getDevUID2Token();
            if (!TextUtils.isEmpty(uid2)) {
                String zid = StringDecoder.decode(6326);
                json.put(zid, uid2);
            }
        }
    }
}
