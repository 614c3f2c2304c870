/*
 * Holds the SDK setting sent by the server and builds one from a JSON object. The static
 * parseConfig reads each key into a new ExtendedSetting through its setters and fills in defaults
 * where keys are missing or out of range. It also keeps the whole object, so getters such as
 * getPrivacyMode can later read keys that were never copied into fields. Several setters reach
 * outside the object: setSharedKey, setClickTimeout, setEncodedValue, setSampleLevel and setPort
 * push their values into SdkController, TpOfferReporter, DecodedValueReceiver or DomainConfig, so
 * parsing a setting also changes process-wide state. getRedirectHost reads the current app's
 * setting back through SettingManager, and the nested DisplayTexts and ReportRules hold parsed
 * sub-objects.
 */
package com.mbridge.msdk.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.click.utils.TpOfferReporter;
import com.mbridge.msdk.foundation.buffer.sharedperference.SharedPreferenceHelper;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.controller.SdkController2;
import com.mbridge.msdk.foundation.entity.ReportEntry;
import com.mbridge.msdk.foundation.same.CommonConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.same.net.utils.DomainConfig;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.FastKV;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.NotchUtils;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.foundation.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field initializers are the values an instance keeps when no setter runs for a field, or when a
 * setter rejects its argument. For example, retryCount stays 10 when setRetryCount receives 0.
 * Many of these initial values are overwritten by parseConfig, because its optInt and optString
 * calls return a default even when a key is absent.
 */
public class SettingConfig {
    /**
     * Static and writable, and shared by every instance. The clickTimeout initializer copies it
     * when an object is constructed, so changing it later affects only objects built afterwards
     * and parseConfig's fallback for a missing click-timeout key.
     */
    public static int defaultClickTimeout = 1500;
    private boolean useHttps;
    private long sizeCount;
    private JSONArray configArray;
    /**
     * When set by parseConfig, this list holds the non-zero sizes from the JSON followed by a
     * trailing -1. It stays null when the array is absent or holds only zeros.
     */
    private ArrayList<Integer> sizeList;
    /**
     * The full JSON this setting was parsed from. Getters such as getPrivacyMode, getMaxVersion
     * and getCrashReportSwitch read it on each call, so they return their defaults until
     * setRawJson has run.
     */
    private JSONObject rawJson;
    private ReportSetting reportSetting;
    private DisplayTexts displayTexts;
    private long reportInterval;
    /**
     * The map's values are stored exactly as received, still encoded. parseConfig only checks that
     * CodecUtils can decode each value to a non-empty string before keeping it.
     */
    private HashMap<String, String> domainMap;
    private long trackingEnd;
    private String sdkKey;
    private boolean preloadEnabled;
    private int defaultSizeCount;
    private String proxyInfo;
    private String ruleUrl;
    /**
     * Maps a host fragment to its replacement value, and getRedirectHost matches incoming hosts
     * against it. It remains null unless the cache-duration key parsed just before it is non-zero.
     */
    private Map<String, String> hostMap;
    private int webPort;
    private int splashTimeoutCount;
    private int splashCount;
    private String packageName;
    private int cacheSize;
    private String encodedValue;
    private int cacheCount;
    private String trackingUrl;
    private int reportBatch;
    private String variant;
    /**
     * Null when the JSON carries no offer-rule array, when the array is empty, or when any element
     * fails to parse.
     */
    private List<ReportEntry> offerRules;
    private int splitCount;
    private long recallCount;
    private int rewardMode;
    private RequestSetting hostConfig;
    private int batchLimit;
    private String startUrl;
    private int clickLimit;
    /**
     * Null when the ad-source key is missing, empty or malformed; see parseAdSources.
     */
    private Map<String, ReportRules> adSources;
    private int impressionLimit;
    private boolean pendingFlag;
    private int requestInterval;
    private long cacheDuration;
    private long sessionTimeout;
    private boolean debugMode = false;
    private JSONArray primaryValues = new JSONArray();
    private JSONArray secondaryValues = new JSONArray();
    private String statUrl = "";
    private int primaryLimit = 0;
    private int secondaryLimit = 0;
    private int quaternaryLimit = 2;
    private int tertiaryLimit = 0;
    private String cdnUrl = "";
    private String cdnSuffix = "";
    private String cdnHost = "";
    private int networkType = 0;
    private int statCount = 0;
    private int logLevel = 1;
    private boolean cacheFlag = false;
    private String keyD = "";
    private String keyE = "";
    private String keyB = "";
    private String keyC = "";
    private String keyA = "";
    private int httpTimeout = 120;
    /**
     * Filled from the DomainConfig singleton when the object is constructed. parseConfig then
     * replaces it with the JSON value, which is an empty string when the key is absent, so parsed
     * settings do not keep this initial host.
     */
    private String primaryDomain = DomainConfig.getInstance().tcpAnalyticsHost;
    /**
     * Same as primaryDomain: the constructor takes the value from DomainConfig, and parseConfig
     * overwrites it, using "" when the key is missing.
     */
    private String secondaryDomain = DomainConfig.getInstance().tcpMonitorHost;
    private int clickTimeout = SettingConfig.defaultClickTimeout;
    private int frequency = 0;
    /**
     * Only objects not built by parseConfig keep this value. parseConfig calls setCacheTime with
     * optLong, which yields 0 for a missing key.
     */
    private long cacheTime = 86400L;
    private int sampleLevel = 0;
    private int pollRetry = 3;
    private boolean preloadFlag = true;
    private int runMode = 0;
    private boolean enabledFlag = false;
    private boolean trackingFlag = false;
    private int cacheLevel = 0;
    private int statRate = 0;
    private String statPath = StringDecoder.decode(2839);
    private int refreshMinutes = 30;
    private int port = 9377;
    private int cacheMode = 0;
    private int maxFiles = 5;
    private int sampleCount = 1;
    private int httpPoolSize = 8000;
    private String sharedKey = "";
    private int retryCount = 10;
    private int statLimit = 120;
    private String tagName = "";
    private String versionTag = "";
    private String cdnExtra = "";
    private String cdnPath = "";
    /**
     * Starts empty and is only appended to, through addBlockedSize; no method here clears it.
     * Duplicate ids are kept, and isBlockedSize answers with a contains check.
     */
    private List<Integer> blockedSizeIds = new ArrayList<>();
    private int maxRetry = 3;
    private int maxSessions = 0;
    private int maxSessionsHard = 3;
    private int maxSessionsSoft = 0;
    private int sessionCount = 10;
    private int sessionDelay = 600;
    private int splashLimit = 0;
    private String statHost = "";
    private int tcpTimeout = 8000;
    private int pollMode = 1;
    private long cacheDurationSeconds = 10L;
    private int reportCount = 3;
    private int pollDelay = 1;
    private int pollSpeed = 1;
    private int pollStep = 1;
    private int pollLimit = 1;
    private String bidToken = "";
    private int splashTimeoutMs = 1300;
    private int batchCount = 0;
    private int rewardLimit = 0;
    private long adCacheSec = 3600L;
    private String webHost = "";

    /**
     * 根据旧域名，取出新域名
     */
    public static String getRedirectHost(Context context, String oldHost) {
        try {
            // Reads the setting registered for the current app id. If no setting is loaded yet, or
            // it has no host map, the method falls through to the empty result.
            SettingConfig setting = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppId());
            if (setting != null && setting.getHostMap() != null) {
                // oldHost must be a full URL. Uri.getHost returns null for a bare host with no
                // scheme, so nothing matches and the method returns "".
                String host = Uri.parse(oldHost).getHost();
                // Iterates in the map's own order. For a HashMap that order is unspecified, so
                // when several keys are substrings of the same host, which one wins is not fixed.
                for (Map.Entry<String, String> entry : setting.getHostMap().entrySet()) {
                    String key = entry.getKey();
                    // Matching is by substring rather than equality. For example, the host
                    // "cdn.example.com" matches a key "example.com" as well as a key "cdn".
                    if (!TextUtils.isEmpty(host) && host.contains(key)) {
                        String value = setting.getHostMap().get(key);
                        // A matching key with an empty value ends the search at once with "", even
                        // if a later key would also have matched with a usable value.
                        if (TextUtils.isEmpty(value)) {
                            return "";
                        }
                        // String.replace swaps every occurrence of the placeholder token for the
                        // device id and leaves the rest of the mapped value unchanged.
                        return value.replace(StringDecoder.decode(49837), DeviceTools.getDeviceId());
                    }
                }
            }
        } catch (Throwable unused) {
        }
        // An empty string means no redirect applies, and callers should keep the old host.
        return "";
    }

    /**
     * 将 JSON 中每个键对应的对象解析为规则列表
     */
    public static Map<String, ReportRules> parseAdSources(String map) {
        try {
            // Both null and "" give null, not an empty map, so callers of getAdSources must handle
            // null.
            if (TextUtils.isEmpty(map)) {
                return null;
            }
            Map<String, ReportRules> adSources = new HashMap<>();
            JSONObject jsonObject = new JSONObject(map);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String next = it.next();
                // Every key gets a ReportRules, even when its value is not a JSON object. In that
                // case all four lists inside it stay null.
                ReportRules rules = new ReportRules();
                JSONObject optJSONObject = jsonObject.optJSONObject(next);
                if (optJSONObject != null) {
                    rules.parseRules(optJSONObject);
                }
                adSources.put(next, rules);
            }
            // The map is returned only after every key has been processed. A malformed JSON string
            // returns null from the catch blocks below instead of a partial map.
            return adSources;
        } catch (JSONException e2) {
            if (MBridgeConstans.DEBUG) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            if (MBridgeConstans.DEBUG) {
                e3.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将两个配置标签写入内存和 SharedPreferences，
     * 并保存到 FastKV（可用时）或偏好文件
     */
    private static void parseCacheRules(JSONObject jsonObject) {
        FastKV fastKV = null;
        // FastKV is used only when the SDK reports itself enabled. If the builder throws, fastKV
        // stays null and the SharedPreferences branch below runs instead, so a value is always
        // attempted in one of the two stores.
        boolean useFastKV = SdkController2.getInstance().isSdkEnabled();
        String storeName = StringDecoder.decode(15521);
        if (useFastKV) {
            try {
                // The store file lives in the SDK cache directory. Its name, and every key written
                // into it, passes through CodecUtils.decode first.
                fastKV = new FastKV.Builder(DirectoryUtils.getPath(DirectoryConstants.CACHE_DIR),
                        CodecUtils.decode(storeName)).build();
            } catch (Exception e2) {
            }
        }
        String settingTagStoreKey = StringDecoder.decode(15522);
        String versionTagStoreKey = StringDecoder.decode(15523);
        String settingTagKey = StringDecoder.decode(5278);
        String versionTagKey = StringDecoder.decode(5277);
        if (fastKV != null) {
            try {
                Context d = SdkController.getInstance().getContext();
                // With no JSON or no SDK context, nothing is written and the cached tags stay as
                // they were.
                if (jsonObject == null || d == null) {
                    return;
                }
                String optString = jsonObject.optString(versionTagKey);
                // An empty value is ignored rather than clearing the cached tag. For example,
                // receiving "" after "a1" leaves "a1" in memory and in both stores.
                if (!TextUtils.isEmpty(optString) && !TextUtils.equals(CommonConstants.cachedVersionTag, optString)) {
                    CommonConstants.cachedVersionTag = optString;
                    SharedPreferenceHelper.getInstance().putString(versionTagKey, CommonConstants.cachedVersionTag);
                    try {
                        // A FastKV write failure is swallowed after the memory copy and
                        // SharedPreferenceHelper have already been updated. The three copies can
                        // therefore differ until the next change.
                        fastKV.putString(CodecUtils.decode(versionTagStoreKey), CommonConstants.cachedVersionTag);
                    } catch (Exception e3) {
                    }
                }
                String optString2 = jsonObject.optString(settingTagKey);
                // Returning here has the same effect as skipping the block, because the setting
                // tag is the last thing handled in this branch.
                if (TextUtils.isEmpty(optString2) || TextUtils.equals(CommonConstants.cachedSettingTag, optString2)) {
                    return;
                }
                CommonConstants.cachedSettingTag = optString2;
                SharedPreferenceHelper.getInstance().putString(settingTagKey, CommonConstants.cachedSettingTag);
                try {
                    fastKV.putString(CodecUtils.decode(settingTagStoreKey), CommonConstants.cachedSettingTag);
                } catch (Exception e4) {
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } else {
            // This branch follows the same compare-then-write rules, but stores into a private
            // SharedPreferences file named after the FastKV store.
            try {
                Context d2 = SdkController.getInstance().getContext();
                if (jsonObject != null && d2 != null) {
                    String optString3 = jsonObject.optString(versionTagKey);
                    if (!TextUtils.isEmpty(optString3) && !TextUtils.equals(CommonConstants.cachedVersionTag, optString3)) {
                        CommonConstants.cachedVersionTag = optString3;
                        SharedPreferenceHelper.getInstance().putString(versionTagKey, CommonConstants.cachedVersionTag);
                        SharedPreferences sharedPreferences = d2.getSharedPreferences(CodecUtils.decode(storeName), Context.MODE_PRIVATE);
                        if (sharedPreferences != null) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString(CodecUtils.decode(versionTagStoreKey), CommonConstants.cachedVersionTag);
                            // apply() writes to disk asynchronously. The in-memory CommonConstants
                            // value is already current before the file catches up.
                            edit.apply();
                        }
                    }
                    String optString4 = jsonObject.optString(settingTagKey);
                    if (!TextUtils.isEmpty(optString4) && !TextUtils.equals(CommonConstants.cachedSettingTag, optString4)) {
                        CommonConstants.cachedSettingTag = optString4;
                        SharedPreferenceHelper.getInstance().putString(settingTagKey, CommonConstants.cachedSettingTag);
                        SharedPreferences sharedPreferences2 = d2.getSharedPreferences(CodecUtils.decode(storeName), Context.MODE_PRIVATE);
                        if (sharedPreferences2 != null) {
                            SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                            edit2.putString(CodecUtils.decode(settingTagStoreKey), CommonConstants.cachedSettingTag);
                            edit2.apply();
                        }
                    }
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        }
    }

    /**
     * 解析 SDK 配置 JSON
     */
    public static ExtendedSetting parseConfig(JSONObject bytes) {
        // These decoded keys are read more than once below, some through has() checks, so they are
        // computed a single time.
        String cacheSizeKey = StringDecoder.decode(49838);
        String packageNameKey = StringDecoder.decode(49839);
        String splashCountKey = StringDecoder.decode(49840);
        String splashTimeoutCountKey = StringDecoder.decode(49841);
        String tagNameKey = StringDecoder.decode(49842);
        String versionTagKey = StringDecoder.decode(49843);
        String sessionTimeoutKey = StringDecoder.decode(49844);
        String rewardModeKey = StringDecoder.decode(49845);
        String cacheDurationKey = StringDecoder.decode(49846);

        // Returns null only when the input is null. If an exception escapes to the outer catch,
        // the partly filled object is still returned, with every field not yet reached left at its
        // initial value.
        ExtendedSetting s = null;
        if (bytes != null) {
            try {
                s = new ExtendedSetting();
                // Stored first, so the raw-JSON getters work even when parsing stops early.
                s.setRawJson(bytes);
                s.setStartUrl(bytes.optString(StringDecoder.decode(22707)));
                s.setVariant(bytes.optString(StringDecoder.decode(49847), StringDecoder.decode(49848)));
                s.setRequestInterval(bytes.optInt(StringDecoder.decode(49849)));
                s.setCacheTime(bytes.optLong(StringDecoder.decode(49850)));
                s.setSizeCount(bytes.optLong(StringDecoder.decode(49851)));
                s.setPendingFlag(bytes.optBoolean(StringDecoder.decode(49852)));
                s.setRecallCount(bytes.optLong(StringDecoder.decode(49853)));
                // A missing key or a value of 0 becomes 3600; any other value, negatives included,
                // is kept.
                s.setCacheDuration(bytes.optLong(cacheDurationKey) != 0 ? bytes.optLong(cacheDurationKey) : 3600);
                s.setUseHttps(bytes.optBoolean(StringDecoder.decode(49854)));
                s.setTrackingEnd(bytes.optLong(StringDecoder.decode(49855)));
                s.setPreloadEnabled(bytes.optBoolean(StringDecoder.decode(49856)));
                s.setClickLimit(bytes.optInt(StringDecoder.decode(49857)));
                s.setImpressionLimit(bytes.optInt(StringDecoder.decode(49858)));
                s.setDefaultSizeCount(bytes.optInt(StringDecoder.decode(49859), 1));
                // rewardMode is set twice. The second call, which uses 100 for a missing key, is
                // the one that remains.
                s.setRewardMode(bytes.optInt(rewardModeKey));
                s.setBatchLimit(bytes.optInt(StringDecoder.decode(49860), 0));
                // 0 or a missing key becomes 7200. getSessionTimeout applies the same fallback
                // again to any value of 0 or less.
                s.setSessionTimeout(bytes.optLong(sessionTimeoutKey) == 0 ? 7200 : bytes.optLong(sessionTimeoutKey));
                s.setRewardMode(bytes.optInt(rewardModeKey, 100));
                s.setSplitCount(bytes.optInt(StringDecoder.decode(49861), 1));
                s.setReportInterval(bytes.optLong(StringDecoder.decode(49862), 1800));
                s.setPollStep(bytes.optInt(StringDecoder.decode(49863), 1));
                s.setPollLimit(bytes.optInt(StringDecoder.decode(49864), 1));
                s.setPollSpeed(bytes.optInt(StringDecoder.decode(49865), 1));
                s.setSplashLimit(bytes.optInt(StringDecoder.decode(13615), 0));
                s.setPollDelay(bytes.optInt(StringDecoder.decode(49866), 1));
                // A missing key gives -1, which differs from the field's initial value of 0.
                s.setCacheLevel(bytes.optInt(StringDecoder.decode(49683), -1));
                s.setRuleUrl(bytes.optString(StringDecoder.decode(49867)));
                try {
                    ArrayList<ReportEntry> arrayList = null;
                    JSONArray optJSONArray = bytes.optJSONArray(StringDecoder.decode(49868));
                    // An empty array is treated like a missing one, and offerRules stays null.
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        arrayList = new ArrayList<>();
                        for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                            // Each element is a string that itself holds a JSON object, not a
                            // nested object. Strings rejected by StringUtils.isValid are skipped.
                            String optString = optJSONArray.optString(i2);
                            if (StringUtils.isValid(optString)) {
                                // A string that is not valid JSON throws here and jumps to the
                                // catch before setOfferRules runs. One bad element therefore drops
                                // the whole list, not just itself.
                                JSONObject jSONObject2 = new JSONObject(optString);
                                arrayList.add(new ReportEntry(jSONObject2.optInt(StringDecoder.decode(4954)),
                                        jSONObject2.optString(StringDecoder.decode(16804))));
                            }
                        }
                    }
                    if (arrayList != null) {
                        s.setOfferRules(arrayList);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                s.setReportBatch(bytes.optInt(StringDecoder.decode(49869), 259200));
                s.setKeyA(bytes.optString(StringDecoder.decode(44395), ""));
                s.setKeyB(bytes.optString(StringDecoder.decode(44396), ""));
                s.setKeyC(bytes.optString(StringDecoder.decode(44397), ""));
                s.setKeyE(bytes.optString(StringDecoder.decode(44399), ""));
                s.setKeyD(bytes.optString(StringDecoder.decode(44398), ""));
                s.setCdnUrl(bytes.optString(StringDecoder.decode(49870), ""));
                s.setCdnSuffix(bytes.optString(StringDecoder.decode(49871), ""));
                s.setCdnHost(bytes.optString(StringDecoder.decode(49872), ""));
                s.setCdnExtra(bytes.optString(StringDecoder.decode(49873), ""));
                s.setCdnPath(bytes.optString(StringDecoder.decode(49874), ""));
                // The "" default makes parseAdSources return null when the key is absent.
                s.setAdSources(parseAdSources(bytes.optString(StringDecoder.decode(49875), "")));
                s.setStatCount(bytes.optInt(StringDecoder.decode(49876), 0));
                s.setStatRate(bytes.optInt(StringDecoder.decode(49877), 0));
                s.setStatLimit(bytes.optInt(StringDecoder.decode(49878), 120));
                s.setStatUrl(bytes.optString(StringDecoder.decode(49879), ""));
                s.setStatHost(bytes.optString(StringDecoder.decode(2982), ""));
                s.setStatPath(bytes.optString(StringDecoder.decode(31195), StringDecoder.decode(6370)));
                s.setVersionTag(bytes.optString(versionTagKey, ""));
                s.setTagName(bytes.optString(tagNameKey, ""));
                s.setMaxSessions(bytes.optInt(StringDecoder.decode(49880), 0));
                s.setMaxSessionsSoft(bytes.optInt(StringDecoder.decode(49881), 0));
                s.setMaxSessionsHard(bytes.optInt(StringDecoder.decode(49882), 3));
                s.setSessionDelay(bytes.optInt(StringDecoder.decode(49883), 600));
                s.setSessionCount(bytes.optInt(StringDecoder.decode(49884), 10));
                s.setEncodedValue(bytes.optString(StringDecoder.decode(19089)));
                s.setVersionTag(bytes.optString(versionTagKey, ""));
                s.setTagName(bytes.optString(tagNameKey, ""));
                // This one value serves two purposes. 0 or absent gives a 10-second duration, or
                // 10000 from getCacheDurationMillis, and skips the host map entirely. Any non-zero
                // value is kept and also enables reading the host map.
                long optLong = bytes.optLong(StringDecoder.decode(49885));
                if (optLong == 0) {
                    s.setCacheDurationSeconds(10);
                } else {
                    s.setCacheDurationSeconds(optLong);
                    JSONArray optJSONArray2 = bytes.optJSONArray(StringDecoder.decode(49886));
                    if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                        HashMap<String, String> hashMap2 = new HashMap<>();
                        for (int i3 = 0; i3 < optJSONArray2.length(); i3++) {
                            JSONObject optJSONObject = optJSONArray2.optJSONObject(i3);
                            // Each object contributes one key-to-value pair. If a later object
                            // repeats a key, it overwrites the earlier pair.
                            hashMap2.put(optJSONObject.optString(StringDecoder.decode(473)),
                                    optJSONObject.optString(StringDecoder.decode(1972)));
                        }
                        s.setHostMap(hashMap2);
                    }
                }
                s.setTrackingUrl(bytes.optString(StringDecoder.decode(16944)));
                s.setProxyInfo(bytes.optString(StringDecoder.decode(49887)));
                int optInt = bytes.optInt(StringDecoder.decode(49888), 0);
                // Only 0, 1 and 2 are accepted; anything else falls back to 0. For example, 5
                // becomes 0 and -1 becomes 0.
                s.setNetworkType(optInt > 2 || optInt < 0 ? 0 : optInt);
                s.setDebugMode(bytes.optBoolean(StringDecoder.decode(49684), false));
                s.setHttpTimeout(bytes.optInt(StringDecoder.decode(42535), 120));
                JSONArray optJSONArray3 = bytes.optJSONArray(StringDecoder.decode(49889));
                if (optJSONArray3 != null && optJSONArray3.length() > 0) {
                    ArrayList<Integer> arrayList2 = new ArrayList<>();
                    for (int i4 = 0; i4 < optJSONArray3.length(); i4++) {
                        int optInt2 = optJSONArray3.optInt(i4);
                        // Zero entries are dropped. For example, [3, 0, 7] becomes [3, 7], and
                        // then [3, 7, -1] after the sentinel is appended.
                        if (optInt2 != 0) {
                            arrayList2.add(Integer.valueOf(optInt2));
                        }
                    }
                    // The -1 sentinel is added only when at least one non-zero size survived. An
                    // all-zero array leaves sizeList null.
                    if (arrayList2.size() > 0) {
                        arrayList2.add(-1);
                        s.setSizeList(arrayList2);
                    }
                }
                String optString2 = bytes.optString(StringDecoder.decode(49890));
                if (!TextUtils.isEmpty(optString2)) {
                    try {
                        // The whole value is an encoded string whose decoded form is a JSON
                        // object. A decode or parse failure is logged, and domainMap stays null.
                        JSONObject jSONObject3 = new JSONObject(CodecUtils.decode(optString2));
                        Iterator<String> keys = jSONObject3.keys();
                        HashMap<String, String> hashMap3 = new HashMap<>();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            // An entry is kept only if its key is non-empty, its raw value is
                            // non-empty, and the decoded value is non-empty.
                            if (!TextUtils.isEmpty(next) && !TextUtils.isEmpty(jSONObject3.optString(next)) && !TextUtils.isEmpty(CodecUtils.decode(jSONObject3.optString(next)))) {
                                hashMap3.put(next, jSONObject3.optString(next));
                            }
                        }
                        if (hashMap3.size() > 0) {
                            s.setDomainMap(hashMap3);
                        }
                    } catch (Exception e3) {
                        LogUtil2.e(StringDecoder.decode(49891), e3.getMessage());
                    }
                }
                JSONArray optJSONArray4 = bytes.optJSONArray(StringDecoder.decode(49892));
                if (optJSONArray4 != null && optJSONArray4.length() > 0) {
                    for (int i5 = 0; i5 < optJSONArray4.length(); i5++) {
                        // Every array element must be an object whose keys are decimal integers
                        // and whose values are booleans. getJSONObject, getBoolean and
                        // Integer.parseInt throw otherwise, and that exception reaches the outer
                        // catch, so every field after this point keeps its initial value.
                        JSONObject jSONObject4 = optJSONArray4.getJSONObject(i5);
                        Iterator<String> keys2 = jSONObject4.keys();
                        while (keys2.hasNext()) {
                            String key = keys2.next();
                            // Only keys set to true are recorded, so false entries are ignored
                            // rather than unblocking a size.
                            if (!TextUtils.isEmpty(key) && jSONObject4.getBoolean(key)) {
                                s.addBlockedSize(Integer.parseInt(key));
                            }
                        }
                    }
                }
                try {
                    int optInt3 = bytes.optInt(StringDecoder.decode(49893), 30);
                    int optInt4 = bytes.optInt(StringDecoder.decode(49894), 5);
                    int optInt5 = bytes.optInt(StringDecoder.decode(31146), 0);
                    int optInt6 = bytes.optInt(StringDecoder.decode(49895), 1);
                    s.setMaxFiles(optInt4);
                    s.setRefreshMinutes(optInt3);
                    s.setCacheMode(optInt5);
                    s.setSampleCount(optInt6);
                    // A null array is not stored. setPrimaryValues and setSecondaryValues
                    // substitute their own default arrays.
                    s.setPrimaryValues(bytes.optJSONArray(StringDecoder.decode(49896)));
                    s.setSecondaryValues(bytes.optJSONArray(StringDecoder.decode(49897)));
                    s.setBatchCount(bytes.optInt(StringDecoder.decode(49898)));
                    s.setTcpTimeout(bytes.optInt(StringDecoder.decode(49899), 8000));
                    s.setHttpPoolSize(bytes.optInt(StringDecoder.decode(49900), 8000));
                    s.setSplashTimeoutMs(bytes.optInt(StringDecoder.decode(49901), 1300));
                    // setClickTimeout also writes TpOfferReporter.reportDelayMs, so this value
                    // becomes process-wide.
                    s.setClickTimeout(bytes.optInt(StringDecoder.decode(49902), defaultClickTimeout));
                    // The port is sent encoded. An empty or non-numeric decoded string throws
                    // NumberFormatException, which leaves the port and DomainConfig unchanged, and
                    // all earlier setters in this block have already run.
                    int parseInt = Integer.parseInt(CodecUtils.decode(bytes.optString(StringDecoder.decode(49903))));
                    // Only 1 through 65534 are accepted. For example, 0 or 70000 keep the current
                    // port, and setPort is never called.
                    if (parseInt > 0 && parseInt < 65535) {
                        s.setPort(parseInt);
                    }
                } catch (Exception ignored) {
                }
                s.setRewardLimit(bytes.optInt(StringDecoder.decode(49904), 0));
                s.setPrimaryDomain(bytes.optString(StringDecoder.decode(49905), ""));
                s.setSecondaryDomain(bytes.optString(StringDecoder.decode(49906), ""));
                try {
                    int optInt7 = bytes.optInt(StringDecoder.decode(2704), 3);
                    // The tracking flag is true only for exactly 1, and the default is false.
                    boolean z3 = bytes.optInt(StringDecoder.decode(1210), 0) == 1;
                    // The preload flag defaults to 1 and so starts true; any value other than 1,
                    // such as 2, makes it false.
                    boolean z = bytes.optInt(StringDecoder.decode(5320), 1) == 1;
                    s.setMaxRetry(optInt7);
                    s.setTrackingFlag(z3);
                    s.setPreloadFlag(z);
                } catch (Exception e7) {
                    LogUtil2.e(StringDecoder.decode(49907), e7.getMessage());
                }
                s.setFrequency(bytes.optInt(StringDecoder.decode(49908), 0));
                // DisplayTexts.parse needs the SDK context to read string resources. A null
                // context throws there, and the exception ends parsing through the outer catch.
                s.setDisplayTexts(DisplayTexts.parse(bytes.optJSONObject(StringDecoder.decode(49909))));
                try {
                    int optInt9 = bytes.optInt(StringDecoder.decode(49910), CommonConstants.defaultPrimaryLimit);
                    int optInt10 = bytes.optInt(StringDecoder.decode(49911), CommonConstants.defaultSecondaryLimit);
                    int optInt11 = bytes.optInt(StringDecoder.decode(49912), CommonConstants.defaultTertiaryLimit);
                    int optInt12 = bytes.optInt(StringDecoder.decode(49913), CommonConstants.defaultQuaternaryLimit);
                    // The first three limits replace 0 and negatives with their CommonConstants
                    // default. For example, a tertiary limit of 0 becomes the default.
                    if (optInt9 <= 0) {
                        optInt9 = CommonConstants.defaultPrimaryLimit;
                    }
                    s.setPrimaryLimit(optInt9);
                    if (optInt10 <= 0) {
                        optInt10 = CommonConstants.defaultSecondaryLimit;
                    }
                    s.setSecondaryLimit(optInt10);
                    if (optInt11 <= 0) {
                        optInt11 = CommonConstants.defaultTertiaryLimit;
                    }
                    s.setTertiaryLimit(optInt11);
                    // Only negatives are replaced here, so a quaternary limit of exactly 0 is
                    // kept.
                    if (optInt12 < 0) {
                        optInt12 = CommonConstants.defaultQuaternaryLimit;
                    }
                    s.setQuaternaryLimit(optInt12);
                    int optInt13 = bytes.optInt(StringDecoder.decode(49914), 10);
                    // 0 or a negative value becomes 10, as does a missing key.
                    if (optInt13 <= 0) {
                        optInt13 = 10;
                    }
                    s.setCacheCount(optInt13);
                    // setRetryCount ignores values of 0 or less, so the field keeps its previous
                    // value of 10 in that case.
                    s.setRetryCount(bytes.optInt(StringDecoder.decode(49915), 10));
                    s.setReportCount(bytes.optInt(StringDecoder.decode(49916), 3));
                    s.setPollRetry(bytes.optInt(StringDecoder.decode(49917), 3));
                    // A missing key gives 0, and setSampleLevel forwards the value to
                    // DomainConfig.
                    s.setSampleLevel(bytes.optInt(StringDecoder.decode(49918)));
                    s.setAdCacheSec(bytes.optLong(StringDecoder.decode(49919), 3600));
                    s.setWebHost(bytes.optString(StringDecoder.decode(31032), ""));
                    s.setWebPort(bytes.optInt(StringDecoder.decode(49920), 0));
                } catch (Exception ignored) {
                }
                try {
                    s.setSdkKey(bytes.optString(StringDecoder.decode(49921), ""));
                } catch (Exception ignored) {
                }
                s.setPollMode(bytes.optInt(StringDecoder.decode(49922), 1));
                s.setBidToken(bytes.optString(StringDecoder.decode(49923), ""));
                try {
                    // Any non-zero integer turns the flag on.
                    s.setCacheFlag(bytes.optInt(StringDecoder.decode(49924), 0) != 0);
                } catch (Exception e) {
                    s.setCacheFlag(false);
                }
                // setSharedKey ignores an empty value, so a missing key leaves the previous shared
                // key in place.
                s.setSharedKey(bytes.optString(StringDecoder.decode(49925)));
                s.setConfigArray(bytes.optJSONArray(StringDecoder.decode(49926)));
                try {
                    s.setLogLevel(bytes.optInt(StringDecoder.decode(49927), 1));
                } catch (Exception e) {
                    s.setLogLevel(1);
                }
                try {
                    // Defaults to on; only an explicit 0 turns the flag off.
                    s.setEnabledFlag(bytes.optInt(StringDecoder.decode(49606), 1) != 0);
                } catch (Exception e) {
                    s.setEnabledFlag(true);
                }
                try {
                    // Runs after the fields are set, and its failures are caught separately, so a
                    // storage error does not discard the parsed setting.
                    parseCacheRules(bytes);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                String optString3 = bytes.optString(StringDecoder.decode(31152));
                if (!TextUtils.isEmpty(optString3)) {
                    // The value is an encoded string that CodecUtils decodes before RequestSetting
                    // parses it. An empty value leaves hostConfig null.
                    s.setHostConfig(RequestSetting.parse(CodecUtils.decode(optString3)));
                }
                String optString4 = bytes.optString(StringDecoder.decode(20057));
                if (!TextUtils.isEmpty(optString4)) {
                    // Uses the same encoded-string handling as the host config; an empty value
                    // leaves reportSetting null.
                    s.setReportSetting(ReportSetting.parse(CodecUtils.decode(optString4)));
                }
                // These four fields are set only when their key is present. An absent key leaves
                // them at 0 or null instead of writing an optInt or optString default.
                if (bytes.has(splashTimeoutCountKey)) {
                    s.setSplashTimeoutCount(bytes.optInt(splashTimeoutCountKey));
                }
                if (bytes.has(splashCountKey)) {
                    s.setSplashCount(bytes.optInt(splashCountKey));
                }
                if (bytes.has(packageNameKey)) {
                    s.setPackageName(bytes.optString(packageNameKey));
                }
                if (bytes.has(cacheSizeKey)) {
                    s.setCacheSize(bytes.optInt(cacheSizeKey));
                }
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        }
        return s;
    }

    public DisplayTexts getDisplayTexts() {
        return this.displayTexts;
    }

    public void setHttpPoolSize(int httpPoolSize) {
        this.httpPoolSize = httpPoolSize;
    }

    /**
     * An empty argument is ignored, so it cannot clear a shared key that is already stored.
     */
    public void setSharedKey(String sharedKey) {
        if (!TextUtils.isEmpty(sharedKey)) {
            this.sharedKey = sharedKey;
            // The controller receives the key only while it has none. The first non-empty shared
            // key parsed wins there, and later settings update only this object.
            if (TextUtils.isEmpty(SdkController.getInstance().getSharedKey())) {
                SdkController.getInstance().setSharedKey(this.sharedKey);
            }
        }
    }

    public String getProxyInfo() {
        return this.proxyInfo;
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    /** How long past its expiry a spare offer may still show, in seconds (0 by default, read from its own JSON: plain key, as getMaxVersion). */
    public long getSpareOfferSeconds() {
        JSONObject raw = getRawJson();
        return raw == null ? 0 : raw.optLong("spare_offer_seconds", 0);
    }

    /** The setting's max version (1 by default, read from its own JSON: plain key, as ExtendedSetting's fields). */
    public int getMaxVersion() {
        JSONObject raw = getRawJson();
        return raw == null ? 1 : raw.optInt("max_version", 1);
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setRetryCount(int i2) {
        // Values of 0 or less are ignored. For example, setRetryCount(0) keeps the previous count,
        // which is 10 by default.
        if (i2 > 0) {
            this.retryCount = i2;
        }
    }

    public void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }

    public int getSplashTimeoutMs() {
        return this.splashTimeoutMs;
    }

    public int getPollRetry() {
        return this.pollRetry;
    }

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public void setProxyInfo(String proxyInfo) {
        this.proxyInfo = proxyInfo;
    }

    public int getBatchCount() {
        return this.batchCount;
    }

    public HashMap<String, String> getDomainMap() {
        return this.domainMap;
    }

    public void setStatLimit(int statLimit) {
        this.statLimit = statLimit;
    }

    public int getRewardLimit() {
        return this.rewardLimit;
    }

    public int getRunMode() {
        return this.runMode;
    }

    public void setWebPort(int webPort) {
        this.webPort = webPort;
    }

    public boolean isPreloadFlag() {
        return this.preloadFlag;
    }

    public int getDefaultSizeCount() {
        return this.defaultSizeCount;
    }

    public void setSplitCount(int splitCount) {
        this.splitCount = splitCount;
    }

    public boolean isPendingFlag() {
        return this.pendingFlag;
    }

    public int getCacheLevel() {
        return this.cacheLevel;
    }

    public void setBatchLimit(int batchLimit) {
        this.batchLimit = batchLimit;
    }

    public boolean isCacheFlag() {
        return this.cacheFlag;
    }

    public Map<String, String> getHostMap() {
        return this.hostMap;
    }

    public void setRewardMode(int rewardMode) {
        this.rewardMode = rewardMode;
    }

    public boolean isEnabledFlag() {
        return this.enabledFlag;
    }

    public JSONArray getPrimaryValues() {
        return this.primaryValues;
    }

    public void setClickLimit(int clickLimit) {
        this.clickLimit = clickLimit;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public JSONArray getSecondaryValues() {
        return this.secondaryValues;
    }

    public void setImpressionLimit(int impressionLimit) {
        this.impressionLimit = impressionLimit;
    }

    public boolean isPrimaryKeySetComplete() {
        // True only when keys A, B, C and D are all non-empty. resetCheckTime uses this to decide
        // whether to fill in defaults.
        return !TextUtils.isEmpty(this.keyA) && !TextUtils.isEmpty(this.keyB) && !TextUtils.isEmpty(this.keyC) && !TextUtils.isEmpty(this.keyD);
    }

    public String getStatPath() {
        return this.statPath;
    }

    public void setSplashTimeoutCount(int splashTimeoutCount) {
        this.splashTimeoutCount = splashTimeoutCount;
    }

    public boolean isSecondaryKeySetComplete() {
        // Uses the same rule as the primary set, except that key E takes the place of key D.
        return !TextUtils.isEmpty(this.keyA) && !TextUtils.isEmpty(this.keyB) && !TextUtils.isEmpty(this.keyC) && !TextUtils.isEmpty(this.keyE);
    }

    public int getSampleCount() {
        return this.sampleCount;
    }

    public void setSplashCount(int splashCount) {
        this.splashCount = splashCount;
    }

    public boolean isTrackingFlag() {
        return this.trackingFlag;
    }

    public int getHttpPoolSize() {
        return this.httpPoolSize;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public boolean isUseHttps() {
        return this.useHttps;
    }

    public int getCacheCount() {
        return this.cacheCount;
    }

    public void setMaxSessions(int maxSessions) {
        this.maxSessions = maxSessions;
    }

    public boolean isPreloadEnabled() {
        return this.preloadEnabled;
    }

    public int getStatLimit() {
        return this.statLimit;
    }

    public void setMaxSessionsHard(int maxSessionsHard) {
        this.maxSessionsHard = maxSessionsHard;
    }

    /**
     * 键未配置完整时，按系统语言填入默认值
     */
    public void resetCheckTime() {
        // The secondary set is checked first, then the primary set. Both branches choose keys A to
        // C from the same language test, so running both writes the same values twice.
        String lang = Locale.getDefault().getLanguage();
        boolean iq = isSecondaryKeySetComplete();
        String defaultKey = StringDecoder.decode(15956);
        String otherKeyC = StringDecoder.decode(15955);
        String otherKeyB = StringDecoder.decode(15954);
        String otherKeyA = StringDecoder.decode(15953);
        String localKeyC = StringDecoder.decode(15951);
        String localKeyB = StringDecoder.decode(15950);
        String localKeyA = StringDecoder.decode(15949);
        String localLanguage = StringDecoder.decode(2960);
        if (!iq) {
            // The language is compared exactly against the ISO code from
            // Locale.getDefault().getLanguage(). Any other or empty language takes the else
            // branch.
            if (!TextUtils.isEmpty(lang) && lang.equals(localLanguage)) {
                this.keyA = localKeyA;
                this.keyB = localKeyB;
                this.keyC = localKeyC;
                this.keyE = StringDecoder.decode(15968);
            } else {
                this.keyA = otherKeyA;
                this.keyB = otherKeyB;
                this.keyC = otherKeyC;
                this.keyE = defaultKey;
            }
        }
        // If only key D is missing, this branch still overwrites A, B and C with defaults,
        // replacing any server values they held.
        if (!isPrimaryKeySetComplete()) {
            if (!TextUtils.isEmpty(lang) && lang.equals(localLanguage)) {
                this.keyA = localKeyA;
                this.keyB = localKeyB;
                this.keyC = localKeyC;
                this.keyD = StringDecoder.decode(15952);
            } else {
                this.keyA = otherKeyA;
                this.keyB = otherKeyB;
                this.keyC = otherKeyC;
                this.keyD = defaultKey;
            }
        }
    }

    public String getTrackingUrl() {
        return this.trackingUrl;
    }

    public void setMaxSessionsSoft(int maxSessionsSoft) {
        this.maxSessionsSoft = maxSessionsSoft;
    }

    public String getVariant() {
        return this.variant;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public String getWebHost() {
        return this.webHost;
    }

    public void setSessionDelay(int sessionDelay) {
        this.sessionDelay = sessionDelay;
    }

    public long getAdCacheSec() {
        return this.adCacheSec;
    }

    public void setSplashLimit(int splashLimit) {
        this.splashLimit = splashLimit;
    }

    public int getWebPort() {
        return this.webPort;
    }

    public void setTcpTimeout(int tcpTimeout) {
        this.tcpTimeout = tcpTimeout;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setPollMode(int pollMode) {
        this.pollMode = pollMode;
    }

    public String getVersionTag() {
        return this.versionTag;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public int getSplitCount() {
        return this.splitCount;
    }

    public void setPollDelay(int pollDelay) {
        this.pollDelay = pollDelay;
    }

    public int getRewardMode() {
        return this.rewardMode;
    }

    public void setPollSpeed(int pollSpeed) {
        this.pollSpeed = pollSpeed;
    }

    public int getClickLimit() {
        return this.clickLimit;
    }

    public void setPollStep(int pollStep) {
        this.pollStep = pollStep;
    }

    public int getImpressionLimit() {
        return this.impressionLimit;
    }

    public void setPollLimit(int pollLimit) {
        this.pollLimit = pollLimit;
    }

    public String getStatUrl() {
        return this.statUrl;
    }

    public void addBlockedSize(int i2) {
        // Ids are appended without checking for duplicates; isBlockedSize treats any copy as
        // blocked.
        this.blockedSizeIds.add(Integer.valueOf(i2));
    }

    public void setRecallCount(long recallCount) {
        this.recallCount = recallCount;
    }

    public void setHostConfig(RequestSetting hostConfig) {
        this.hostConfig = hostConfig;
    }

    public void setDisplayTexts(DisplayTexts displayTexts) {
        this.displayTexts = displayTexts;
    }

    public void setReportSetting(ReportSetting reportSetting) {
        this.reportSetting = reportSetting;
    }

    public void setSizeList(ArrayList<Integer> arrayList) {
        this.sizeList = arrayList;
    }

    public void setDomainMap(HashMap<String, String> hashMap) {
        this.domainMap = hashMap;
    }

    public void setOfferRules(List<ReportEntry> offerRules) {
        this.offerRules = offerRules;
    }

    public void setAdSources(Map<String, ReportRules> map) {
        this.adSources = map;
    }

    public void setPrimaryValues(JSONArray jSONArray) {
        // A null argument stores a one-element default array, so getPrimaryValues never returns
        // null after this setter runs.
        if (jSONArray == null) {
            jSONArray = new JSONArray();
            jSONArray.put(StringDecoder.decode(49719));
        }
        this.primaryValues = jSONArray;
    }

    public void setPreloadFlag(boolean preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    public int getSplashTimeoutCount() {
        return this.splashTimeoutCount;
    }

    public void setSplashTimeoutMs(int splashTimeoutMs) {
        this.splashTimeoutMs = splashTimeoutMs;
    }

    public String getCdnUrl() {
        return this.cdnUrl;
    }

    public void setSizeCount(long sizeCount) {
        this.sizeCount = sizeCount;
    }

    public void setStatUrl(String statUrl) {
        this.statUrl = statUrl;
    }

    public void setHostMap(Map<String, String> map) {
        this.hostMap = map;
    }

    public void setSecondaryValues(JSONArray jSONArray) {
        // A null argument stores a four-element default array. The elements are added in this
        // order, so callers that index into the array rely on it.
        if (jSONArray == null) {
            jSONArray = new JSONArray();
            jSONArray.put(StringDecoder.decode(49928));
            jSONArray.put(StringDecoder.decode(49929));
            jSONArray.put(StringDecoder.decode(49930));
            jSONArray.put(StringDecoder.decode(49931));
        }
        this.secondaryValues = jSONArray;
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public boolean isBlockedSize(int i2) {
        // The int argument is boxed to an Integer, so contains compares by value against the
        // stored ids.
        return this.blockedSizeIds.contains(i2);
    }

    public long getCacheDuration() {
        return this.cacheDuration;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public String getCdnSuffix() {
        return this.cdnSuffix;
    }

    public void setPrimaryLimit(int primaryLimit) {
        this.primaryLimit = primaryLimit;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setConfigArray(JSONArray jSONArray) {
        this.configArray = jSONArray;
    }

    public void setRawJson(JSONObject jsonObject) {
        this.rawJson = jsonObject;
    }

    public void setCacheFlag(boolean cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    public long getSessionTimeout() {
        // This getter writes to the field. Any value of 0 or less is replaced by 7200 and stored,
        // so later reads skip the check.
        if (this.sessionTimeout <= 0) {
            this.sessionTimeout = 7200;
        }
        return this.sessionTimeout;
    }

    public void setRewardLimit(int rewardLimit) {
        this.rewardLimit = rewardLimit;
    }

    public String getCdnHost() {
        return this.cdnHost;
    }

    public void setSecondaryLimit(int secondaryLimit) {
        this.secondaryLimit = secondaryLimit;
    }

    public void setAdCacheSec(long adCacheSec) {
        this.adCacheSec = adCacheSec;
    }

    public void setCdnSuffix(String cdnSuffix) {
        this.cdnSuffix = cdnSuffix;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getReportBatch() {
        return this.reportBatch;
    }

    public void setQuaternaryLimit(int quaternaryLimit) {
        this.quaternaryLimit = quaternaryLimit;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public void setCdnHost(String cdnHost) {
        this.cdnHost = cdnHost;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public int getSplashCount() {
        return this.splashCount;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    public void setTertiaryLimit(int tertiaryLimit) {
        this.tertiaryLimit = tertiaryLimit;
    }

    public void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    public void setTrackingFlag(boolean trackingFlag) {
        this.trackingFlag = trackingFlag;
    }

    public int getMaxRetry() {
        return this.maxRetry;
    }

    public List<ReportEntry> getOfferRules() {
        return this.offerRules;
    }

    public void setReportBatch(int reportBatch) {
        this.reportBatch = reportBatch;
    }

    public void setReportInterval(long reportInterval) {
        this.reportInterval = reportInterval;
    }

    public void setKeyD(String keyD) {
        this.keyD = keyD;
    }

    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    public int getMaxSessions() {
        return this.maxSessions;
    }

    public int getStatCount() {
        return this.statCount;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setCacheDurationSeconds(long cacheDurationSeconds) {
        this.cacheDurationSeconds = cacheDurationSeconds;
    }

    public long getCacheDurationSeconds() {
        return this.cacheDurationSeconds;
    }

    public void setKeyE(String keyE) {
        this.keyE = keyE;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public int getMaxSessionsHard() {
        return this.maxSessionsHard;
    }

    public long getRecallCount() {
        return this.recallCount;
    }

    public void setStatCount(int statCount) {
        this.statCount = statCount;
    }

    public void setTrackingEnd(long trackingEnd) {
        this.trackingEnd = trackingEnd;
    }

    public void setKeyB(String keyB) {
        this.keyB = keyB;
    }

    public int getMaxSessionsSoft() {
        return this.maxSessionsSoft;
    }

    public RequestSetting getHostConfig() {
        return this.hostConfig;
    }

    public void setRequestInterval(int requestInterval) {
        this.requestInterval = requestInterval;
    }

    public void setKeyC(String keyC) {
        this.keyC = keyC;
    }

    public int getSessionCount() {
        return this.sessionCount;
    }

    public String getStartUrl() {
        return this.startUrl;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setKeyA(String keyA) {
        this.keyA = keyA;
    }

    public int getSessionDelay() {
        return this.sessionDelay;
    }

    public Map<String, ReportRules> getAdSources() {
        return this.adSources;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setPrimaryDomain(String primaryDomain) {
        this.primaryDomain = primaryDomain;
    }

    public int getSplashLimit() {
        return this.splashLimit;
    }

    public int getRequestInterval() {
        return this.requestInterval;
    }

    public void setHttpTimeout(int httpTimeout) {
        this.httpTimeout = httpTimeout;
    }

    public void setSecondaryDomain(String secondaryDomain) {
        this.secondaryDomain = secondaryDomain;
    }

    public JSONArray getConfigArray() {
        return this.configArray;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public void setClickTimeout(int i2) {
        this.clickTimeout = i2;
        // The delay is written into TpOfferReporter's static field as well. With several settings,
        // the last one to call this method sets the delay for the whole process.
        TpOfferReporter.reportDelayMs = i2;
    }

    public void setEncodedValue(String str) {
        this.encodedValue = str;
        if (!TextUtils.isEmpty(str)) {
            // Only non-empty values are decoded and passed to the DecodedValueReceiver singleton.
            // An empty value is stored here but not forwarded.
            DecodedValueReceiver.getInstance().receive(CodecUtils.decode(str));
        }
    }

    /** The app package list the setting asks requests to carry (under the key it is sent with). */
    public String getPackageInfo() {
        JSONObject raw = getRawJson();
        // optString returns "" for a missing key, which matches the result when there is no raw
        // JSON.
        return raw == null ? "" : raw.optString(StringDecoder.decode(49668), "");
    }

    /** 1 when the setting always sends the app's privacy value. */
    public int getPrivacyMode() {
        JSONObject raw = getRawJson();
        return raw == null ? 0 : raw.optInt(StringDecoder.decode(45582), 0);
    }

    /** Whether the privacy value is sent at all. */
    public boolean isPrivacyEnabled() {
        JSONObject raw = getRawJson();
        // This tests only whether the key is present. A key set to 0 still counts as enabled, even
        // though getPrivacyMode then returns 0.
        return raw != null && raw.has(StringDecoder.decode(45582));
    }

    /** 1 when requests may carry the device id in their encoded device block. */
    public int getDeviceIdSwitch() {
        JSONObject raw = getRawJson();
        // 0 for a missing key or a missing raw JSON, and also for a non-numeric value.
        return raw == null ? 0 : raw.optInt(StringDecoder.decode(16901), 0);
    }

    public JSONObject getRawJson() {
        return this.rawJson;
    }

    /** The setting value the metrics carry, read from the setting's JSON. */
    public String getSettingValue() {
        // optString already yields "" for a missing key. The null check covers only a setting
        // without raw JSON.
        return this.rawJson == null ? "" : this.rawJson.optString("setting_value");
    }

    /** The config url the metrics carry, read from the setting's JSON. */
    public String getConfigUrl() {
        return this.rawJson == null ? "" : this.rawJson.optString("config_url");
    }

    /** The metrics types that report the default config url, from the setting's JSON. */
    public JSONArray getDefaultSizes() {
        // Returns null when the key is missing, when its value is not an array, or when there is
        // no raw JSON.
        return this.rawJson == null ? null : this.rawJson.optJSONArray("default_sizes");
    }

    /** 1 when the setting switches crash reporting on. */
    public int getCrashReportSwitch() {
        // Returns 0 whenever the raw JSON is absent or lacks the key, so crash reporting stays off
        // by default.
        return this.rawJson == null ? 0 : this.rawJson.optInt("crash_report", 0);
    }

    public int getCacheSize() {
        return this.cacheSize;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getStatHost() {
        return this.statHost;
    }

    public String getKeyD() {
        return this.keyD;
    }

    public void setSampleLevel(int i2) {
        this.sampleLevel = i2;
        // Also pushes the level into the DomainConfig singleton, so the most recent setting parsed
        // decides it for every user of DomainConfig.
        DomainConfig.getInstance().setSampleLevel(i2);
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public String getRuleUrl() {
        return this.ruleUrl;
    }

    public long getReportInterval() {
        return this.reportInterval;
    }

    public String getKeyE() {
        return this.keyE;
    }

    public void setPollRetry(int pollRetry) {
        this.pollRetry = pollRetry;
    }

    public void setStatPath(String statPath) {
        this.statPath = statPath;
    }

    public int getTcpTimeout() {
        return this.tcpTimeout;
    }

    public String getKeyB() {
        return this.keyB;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public int getPollMode() {
        return this.pollMode;
    }

    public String getKeyC() {
        return this.keyC;
    }

    public void setDefaultSizeCount(int defaultSizeCount) {
        this.defaultSizeCount = defaultSizeCount;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public long getCacheDurationMillis() {
        // Converts the stored seconds to milliseconds. The default of 10 gives 10000; no overflow
        // check is made.
        return this.cacheDurationSeconds * 1000L;
    }

    public String getKeyA() {
        return this.keyA;
    }

    public void setCacheLevel(int cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public void setWebHost(String webHost) {
        this.webHost = webHost;
    }

    public int getReportCount() {
        return this.reportCount;
    }

    @Override
    public String toString() {
        // Shows only the request interval, the cache time and the HTTPS flag; no other field is
        // included.
        return new StringBuilder(StringDecoder.decode(49932)).append(this.requestInterval).append(StringDecoder.decode(49933))
                .append(this.cacheTime).append(StringDecoder.decode(49934)).append(this.useHttps).toString();
    }

    public int getHttpTimeout() {
        return this.httpTimeout;
    }

    public void setStatRate(int statRate) {
        this.statRate = statRate;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public long getTrackingEnd() {
        return this.trackingEnd;
    }

    public String getPrimaryDomain() {
        return this.primaryDomain;
    }

    public void setRefreshMinutes(int refreshMinutes) {
        this.refreshMinutes = refreshMinutes;
    }

    public void setVersionTag(String versionTag) {
        this.versionTag = versionTag;
    }

    public int getPollDelay() {
        return this.pollDelay;
    }

    public String getSecondaryDomain() {
        return this.secondaryDomain;
    }

    public void setPort(int port) {
        // No range check is done here. parseConfig accepts only 1 through 65534 before calling,
        // but a direct caller can pass any int.
        this.port = port;
        // The same port is applied to both the report and the monitor DomainConfig port.
        DomainConfig.getInstance().setReportPort(port);
        DomainConfig.getInstance().monitorPort = port;
    }

    public void setCdnExtra(String cdnExtra) {
        this.cdnExtra = cdnExtra;
    }

    public int getPollSpeed() {
        return this.pollSpeed;
    }

    public long getSizeCount() {
        return this.sizeCount;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setCdnPath(String cdnPath) {
        this.cdnPath = cdnPath;
    }

    public int getPollStep() {
        return this.pollStep;
    }

    public ArrayList<Integer> getSizeList() {
        return this.sizeList;
    }

    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPollLimit() {
        return this.pollLimit;
    }

    public ReportSetting getReportSetting() {
        return this.reportSetting;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public void setStatHost(String statHost) {
        this.statHost = statHost;
    }

    public String getBidToken() {
        return this.bidToken;
    }

    /**
     * Texts are taken from the JSON when present and from the app's string resources otherwise.
     * Every field is non-null once parse returns.
     */
    public static class DisplayTexts {
        private String mainText;
        private JSONArray optionTexts;
        private String extraText;
        private String detailText;
        private String secondaryText;
        private String leadText;

        public static DisplayTexts parse(JSONObject p1) {
            // A null object is treated as an empty one, so every text comes from its resource
            // default.
            if (p1 == null) {
                p1 = new JSONObject();
            }
            DisplayTexts texts = new DisplayTexts();
            // The SDK context must be set. Each default is looked up from resources before the
            // JSON is checked, so even a fully populated object still needs that context and every
            // resource to resolve.
            Context d2 = SdkController.getInstance().getContext();
            String resType = StringDecoder.decode(6189);
            String leadDefault = d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49825), resType));
            texts.leadText = p1.optString(StringDecoder.decode(4631), leadDefault);
            String mainDefault = d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49826), resType));
            texts.mainText = p1.optString(StringDecoder.decode(17509), mainDefault);
            String detailDefault = d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49827), resType));
            texts.detailText = p1.optString(StringDecoder.decode(17620), detailDefault);
            String secondaryDefault = d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49828), resType));
            texts.secondaryText = p1.optString(StringDecoder.decode(49829), secondaryDefault);
            String extraDefault = d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49830), resType));
            texts.extraText = p1.optString(StringDecoder.decode(6620), extraDefault);
            texts.optionTexts = p1.optJSONArray(StringDecoder.decode(1290));
            // When the options array is absent, six resource strings are added in this fixed
            // order. A present array, even an empty one, is used as it is.
            if (texts.optionTexts == null) {
                texts.optionTexts = new JSONArray();
                texts.optionTexts.put(d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49831), resType)));
                texts.optionTexts.put(d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49832), resType)));
                texts.optionTexts.put(d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49833), resType)));
                texts.optionTexts.put(d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49834), resType)));
                texts.optionTexts.put(d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49835), resType)));
                texts.optionTexts.put(d2.getString(ResourceUtils.getResId(d2, StringDecoder.decode(49836), resType)));
            }
            return texts;
        }

        public String getMainText() {
            return this.mainText;
        }

        public JSONArray getOptionTexts() {
            return this.optionTexts;
        }

        public String getExtraText() {
            return this.extraText;
        }

        public String getDetailText() {
            return this.detailText;
        }

        public String getSecondaryText() {
            return this.secondaryText;
        }

        public String getLeadText() {
            return this.leadText;
        }
    }

    /**
     * Each list stays null until parseRules finds an array for its key. A second call replaces
     * only the lists whose keys are present in the new object.
     */
    public static class ReportRules {
        private List<String> whiteList;
        private List<String> blackList;
        private List<String> trackList;
        private List<String> reportList;

        public List<String> getWhiteList() {
            return this.whiteList;
        }

        public void parseRules(JSONObject p1) {
            // A null argument throws a NullPointerException at the first lookup. The catch
            // swallows it and leaves every list unchanged, printing the stack only when DEBUG is
            // set.
            try {
                JSONArray jSONArray = p1.optJSONArray(StringDecoder.decode(43));
                if (jSONArray != null) {
                    // An array is converted only when present, so a missing key leaves any
                    // previously parsed list in place.
                    this.trackList = NotchUtils.toList(jSONArray);
                }
                JSONArray jSONArray2 = p1.optJSONArray(StringDecoder.decode(44));
                if (jSONArray2 != null) {
                    this.reportList = NotchUtils.toList(jSONArray2);
                }
                JSONArray jSONArray3 = p1.optJSONArray(StringDecoder.decode(593));
                if (jSONArray3 != null) {
                    this.blackList = NotchUtils.toList(jSONArray3);
                }
                JSONArray jSONArray4 = p1.optJSONArray(StringDecoder.decode(594));
                if (jSONArray4 != null) {
                    this.whiteList = NotchUtils.toList(jSONArray4);
                }
            } catch (Exception exception) {
                if (MBridgeConstans.DEBUG) {
                    exception.printStackTrace();
                }
            }
        }

        public List<String> getBlackList() {
            return this.blackList;
        }

        public List<String> getTrackList() {
            return this.trackList;
        }

        public List<String> getReportList() {
            return this.reportList;
        }
    }
}
