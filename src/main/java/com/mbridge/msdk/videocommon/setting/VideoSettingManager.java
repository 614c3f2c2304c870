/*
 * Caches and refreshes video settings: one global VideoSetting per app and one VideoUnitSetting
 * per unit. Each is stored as a JSON string in SharedPreferenceHelper under a key built from a
 * decoded prefix and the app id, with a decoded separator and the unit id added for units. Readers
 * check the in-memory copy first (the static videoSetting field or the unitSettings map), then the
 * stored string. When the result is missing or expired, they start a VideoSettingRequest and fall
 * back to built-in defaults. Two guards limit duplicate requests: the requesting flag for the
 * global setting and the requestedUrls list, which is keyed by unit id, for unit settings.
 */
package com.mbridge.msdk.videocommon.setting;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.download.download.H5DownLoadManager;
import com.mbridge.msdk.foundation.same.report.j;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.buffer.sharedperference.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.LogFormatter;
import evbelor.vfito.StringConcat;

public class VideoSettingManager {
    /**
     * Keyed by the full preference key (prefix, app id, separator, unit id). The map is static, so
     * every caller shares it.
     */
    private static ConcurrentHashMap<String, VideoUnitSetting> unitSettings = new ConcurrentHashMap<>();
    private static volatile VideoSettingManager videoSettingManager;
    /**
     * Public and static; saveGlobalSetting and getVideoSetting assign it, and saveGlobalSetting
     * can set it to null when fromJson returns null.
     */
    public static VideoSetting videoSetting = null;
    /**
     * Despite its name, this list holds unit ids, and requestSetting checks it before sending a
     * request.
     */
    private CopyOnWriteArrayList<String> requestedUrls = new CopyOnWriteArrayList<>();
    /**
     * Set to true by requestGlobalSetting; within this class, only setRequesting clears it.
     */
    private volatile boolean requesting = false;

    /**
     * The boundary counts as expired. For example, with lastUpdateTime 1,000,000 and cacheDuration
     * 43200, the setting is fresh until the clock reaches 44,200,000 ms.
     */
    public boolean isSettingExpired(VideoSetting videoSetting2) {
        if (videoSetting2 == null) {
            return true;
        }
        return videoSetting2.getCacheDurationMillis() + videoSetting2.getLastUpdateTime() <= System.currentTimeMillis();
    }

    /**
     * Empty ids are ignored. The list itself accepts duplicates, so requestSetting checks contains
     * before adding.
     */
    public void addRequestedUrl(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                this.requestedUrls.add(str);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes only the first matching occurrence; a later requestSetting for this unit can then
     * send a request again.
     */
    public void removeRequestedUrl(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                this.requestedUrls.remove(str);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the array under the first decoded key has a first object with a
     * non-empty value under the second decoded key. An empty array makes optJSONObject(0) return
     * null, the chained call throws, and the catch returns false. Null input and malformed JSON
     * also return false.
     */
    public static boolean hasValidCampaign(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONArray jSONArray = new JSONObject(json).optJSONArray(StringDecoder.decode(23350));
                if (jSONArray != null) {
                    String campaignValue = jSONArray.optJSONObject(0).optString(StringDecoder.decode(6429));
                    if (jSONArray.length() > 0 && !TextUtils.isEmpty(campaignValue)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private VideoSettingManager() {
    }

    /**
     * A new instance is built on every call. Its lastUpdateTime stays 0, so isSettingExpired
     * reports it as expired, and getCurrentSetting returns it without storing it. All three
     * weights are 1000, and only the first key gets a unit entry.
     */
    public VideoSetting getDefaultSetting() {
        VideoSetting videoSetting = new VideoSetting();
        HashMap weights = new HashMap(5);
        String thirdKey = StringDecoder.decode(5291);
        String secondKey = StringDecoder.decode(5292);
        String firstKey = StringDecoder.decode(21);
        weights.put(firstKey, 1000);
        weights.put(secondKey, 1000);
        weights.put(thirdKey, 1000);
        HashMap units = new HashMap(3);
        units.put(firstKey, new com.mbridge.msdk.videocommon.entity.UnitConfig(StringDecoder.decode(39695), 1));
        videoSetting.setWeights(weights);
        videoSetting.setUnits(units);
        videoSetting.setCacheDuration(43200L);
        videoSetting.setRetryInterval(5400L);
        videoSetting.setLoadDuration(3600L);
        videoSetting.setReportInterval(3600L);
        videoSetting.setMaxRetry(5L);
        videoSetting.setType(1);
        return videoSetting;
    }

    /**
     * An empty url skips the network and passes status 2 with a decoded message to j.a. Otherwise
     * the H5 download runs, and its listener passes status 1 on success or status 2 with the error
     * text on failure.
     */
    private void downloadResource(final String url, final String unitId) {
        if (TextUtils.isEmpty(url)) {
            j.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), url, unitId, 2, StringConcat.concatStrings(StringDecoder.decode(92259), url));
        } else {
            H5DownLoadManager.getInstance().downloadH5Res(new com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics(true), url, new H5DownLoadManager.ZipDownloadListener() {
                @Override
                public void onSuccess(String downloadUrl, String resourcePath, boolean cached) {
                    j.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), url, unitId, 1, "");
                }

                @Override
                public void onFailed(String error, String downloadUrl) {
                    j.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), url, unitId, 2, error);
                }
            });
        }
    }

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static VideoSettingManager getInstance() {
        if (videoSettingManager == null) {
            synchronized (VideoSettingManager.class) {
                if (videoSettingManager == null) {
                    videoSettingManager = new VideoSettingManager();
                }
            }
        }
        return videoSettingManager;
    }

    /**
     * The raw string is saved before parsing. Empty json makes fromJson return null, which clears
     * the static copy so getCurrentSetting reads the preferences again.
     */
    public void saveGlobalSetting(String appId, String json) {
        SharedPreferenceHelper.getInstance().putString(StringConcat.concatStrings(StringDecoder.decode(58714), appId), json);
        videoSetting = VideoSetting.fromJson(json);
    }

    /**
     * Preferences are written first and then the cache entry is replaced. The template download
     * runs only when VersionFlags.isTypeTwo() is false and the template URL is non-empty.
     */
    public void saveUnitSetting(String appId, String unitId, String json) {
        String key = LogFormatter.concat(StringDecoder.decode(58714), appId, StringDecoder.decode(638), unitId);
        SharedPreferenceHelper.getInstance().putString(key, json);
        VideoUnitSetting unitSetting = VideoUnitSetting.parse(json);
        unitSettings.put(key, unitSetting);
        if (!com.mbridge.msdk.util.VersionFlags.isTypeTwo() && !TextUtils.isEmpty(unitSetting.getTemplateUrl())) {
            downloadResource(unitSetting.getTemplateUrl(), unitId);
        }
    }

    /**
     * Stamps the current time under the same decoded key that fromJson reads as lastUpdateTime,
     * then saves through saveGlobalSetting so the preferences and the static copy both pick it up.
     * Nothing happens when no string is stored; parse errors are only logged.
     */
    public void updateRequestTime(String appId) {
        String prefix = StringDecoder.decode(58714);
        try {
            String string = SharedPreferenceHelper.getInstance().getString(prefix + appId);
            if (!TextUtils.isEmpty(string)) {
                JSONObject jSONObject = new JSONObject(string);
                jSONObject.put(StringDecoder.decode(49851), System.currentTimeMillis());
                saveGlobalSetting(appId, jSONObject.toString());
            }
        } catch (Throwable th) {
            LogUtil2.e(StringDecoder.decode(92263), th.getMessage());
        }
    }

    /**
     * Works the same way for one unit, but saving through saveUnitSetting can start the template
     * download again.
     */
    public void updateUnitRequestTime(String appId, String unitId) {
        String prefix = StringDecoder.decode(58714);
        try {
            String key = prefix + appId + StringDecoder.decode(638) + unitId;
            String string = SharedPreferenceHelper.getInstance().getString(key);
            if (!TextUtils.isEmpty(string)) {
                JSONObject jSONObject = new JSONObject(string);
                jSONObject.put(StringDecoder.decode(49851), System.currentTimeMillis());
                saveUnitSetting(appId, unitId, jSONObject.toString());
            }
        } catch (Throwable th) {
            LogUtil2.e(StringDecoder.decode(92263), th.getMessage());
        }
    }

    /**
     * Returns the raw global string stored by saveGlobalSetting, or whatever the helper returns
     * when the key is absent.
     */
    public String getRawSettingByKey(String appId) {
        String key = StringConcat.concatStrings(StringDecoder.decode(58714), appId);
        return SharedPreferenceHelper.getInstance().getString(key);
    }

    // a missing global or unit setting counts as expired
    private final boolean isExpired(VideoUnitSetting unitSetting) {
        VideoSetting currentSetting = getCurrentSetting();
        // A unit setting is fresh while getCacheTime() + the global retry interval is in the future, which is
        // 5,400,000 ms with the default. Calling getCurrentSetting here may itself start a global
        // request.
        return (currentSetting != null && unitSetting != null && unitSetting.getCacheTime() + currentSetting.getRetryIntervalMillis() > System.currentTimeMillis()) ? false : true;
    }

    /**
     * A cached entry is returned even when expired, with a refresh request started alongside it.
     * An exception in isExpired is swallowed and counts as not expired. Without a cache entry, the
     * stored string is parsed; if it is expired or missing, a request is sent and null is
     * returned, otherwise the result is cached.
     */
    public VideoUnitSetting getUnitSettingOrNull(String appId, String unitId) {
        String key = LogFormatter.concat(StringDecoder.decode(58714), appId, StringDecoder.decode(638), unitId);
        if (unitSettings.containsKey(key)) {
            boolean expired = false;
            VideoUnitSetting unitSetting = null;
            try {
                unitSetting = unitSettings.get(key);
                expired = isExpired(unitSetting);
            } catch (Exception e) {
            }
            if (expired) {
                requestSetting(appId, com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppKey(), unitId, null);
            }
            return unitSetting;
        }
        VideoUnitSetting unitSetting = VideoUnitSetting.parse(SharedPreferenceHelper.getInstance().getString(key));
        if (isExpired(unitSetting)) {
            requestSetting(appId, com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppKey(), unitId, null);
            return null;
        }
        unitSettings.put(key, unitSetting);
        return unitSetting;
    }

    /**
     * Differs from getUnitSettingOrNull on the uncached path. A stored but expired setting is
     * returned without caching and without a request. A missing one triggers a request and returns
     * createDefaultUnit(flag) instead of null.
     */
    public VideoUnitSetting getUnitSetting(String appId, String unitId, boolean flag) {
        String key = LogFormatter.concat(StringDecoder.decode(58714), appId, StringDecoder.decode(638), unitId);
        if (unitSettings.containsKey(key)) {
            boolean expired = false;
            VideoUnitSetting unitSetting = null;
            try {
                unitSetting = unitSettings.get(key);
                expired = isExpired(unitSetting);
            } catch (Exception e) {
            }
            if (expired) {
                requestSetting(appId, com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppKey(), unitId, null);
            }
            return unitSetting;
        }
        VideoUnitSetting unitSetting = VideoUnitSetting.parse(SharedPreferenceHelper.getInstance().getString(key));
        if (isExpired(unitSetting)) {
            if (unitSetting == null) {
                requestSetting(appId, com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppKey(), unitId, null);
                return createDefaultUnit(flag);
            }
            return unitSetting;
        }
        unitSettings.put(key, unitSetting);
        return unitSetting;
    }

    /**
     * Performs no expiry check and sends no request; only non-null parse results are put into the
     * cache.
     */
    public VideoUnitSetting getUnitSettingCached(String appId, String unitId) {
        String key = LogFormatter.concat(StringDecoder.decode(58714), appId, StringDecoder.decode(638), unitId);
        if (unitSettings.containsKey(key)) {
            return unitSettings.get(key);
        }
        VideoUnitSetting unitSetting = VideoUnitSetting.parse(SharedPreferenceHelper.getInstance().getString(key));
        if (unitSetting != null) {
            unitSettings.put(key, unitSetting);
        }
        return unitSetting;
    }

    /**
     * Passing flag false means a default unit, if one is built, gets skip time -1. The download
     * starts only when H5DownLoadManager has no address for the template URL yet.
     */
    public void refreshH5Resource(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        String resourceUrl = getInstance().getUnitSetting(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId(), unitId, false).getTemplateUrl();
        if (TextUtils.isEmpty(resourceUrl)) {
            return;
        }
        if (!TextUtils.isEmpty(H5DownLoadManager.getInstance().getH5ResAddress(resourceUrl))) {
            return;
        }
        downloadResource(resourceUrl, unitId);
    }

    /**
     * Never assigns the static field, so until something else sets it, every call parses the
     * preferences again. When the stored string is missing or expired, a global request is started
     * and a fresh default is returned.
     */
    public VideoSetting getCurrentSetting() {
        VideoSetting setting = videoSetting;
        if (setting == null) {
            String string = SharedPreferenceHelper.getInstance().getString(StringDecoder.decode(58714) + com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId());
            if (TextUtils.isEmpty(string)) {
                requestGlobalSetting(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId(), com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppKey());
                setting = getDefaultSetting();
            } else {
                VideoSetting videoSetting2 = VideoSetting.fromJson(string);
                if (isSettingExpired(videoSetting2)) {
                    requestGlobalSetting(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId(), com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppKey());
                    return getDefaultSetting();
                }
                return videoSetting2;
            }
        }
        return setting;
    }

    /**
     * Unlike getCurrentSetting, this performs no expiry check and sends no request. A successful
     * parse is kept in the static field; it returns null when nothing is stored.
     */
    public VideoSetting getVideoSetting() {
        String str = StringDecoder.decode(58714) + com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId();
        if (videoSetting == null) {
            String string = SharedPreferenceHelper.getInstance().getString(str);
            if (!TextUtils.isEmpty(string)) {
                VideoSetting videoSetting2 = VideoSetting.fromJson(string);
                if (videoSetting2 != null) {
                    videoSetting = videoSetting2;
                }
                return videoSetting2;
            }
        }
        return videoSetting;
    }

    public String getRawSetting(String appId, String unitId) {
        return SharedPreferenceHelper.getInstance().getString(LogFormatter.concat(StringDecoder.decode(58714), appId, StringDecoder.decode(638), unitId));
    }

    /**
     * An empty or already listed unit id is logged and skipped. Otherwise the id is recorded
     * before the request goes out, so repeated calls for the same unit send only one request until
     * removeRequestedUrl removes it. An exception inside this guard is swallowed, and the request
     * is still sent.
     */
    public void requestSetting(String appId, String appKey, String unitId, com.mbridge.msdk.videocommon.net.RequestCallback requestCallback) {
        String prefix = StringDecoder.decode(92260);
        try {
            if (TextUtils.isEmpty(unitId) || this.requestedUrls.contains(unitId)) {
                LogUtil2.d(StringDecoder.decode(92261), prefix + unitId + StringDecoder.decode(92262));
                return;
            }
            addRequestedUrl(unitId);
        } catch (Exception e) {
        }
        new com.mbridge.msdk.videocommon.net.VideoSettingRequest().requestUnitSettings(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), appId, appKey, unitId, requestCallback);
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * Only one global request starts until setRequesting(false) clears the flag.
     */
    public void requestGlobalSetting(String appId, String appKey) {
        if (this.requesting) {
            return;
        }
        this.requesting = true;
        new com.mbridge.msdk.videocommon.net.VideoSettingRequest().requestSettings(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), appId, appKey);
    }

    /**
     * Builds a fixed fallback unit, including one PriorityRule(1, 30, null) and the priority list
     * [4, 6]. The flag only chooses the skip time: 5 when true, -1 when false. If a setter throws,
     * the partly filled unit is still returned.
     */
    public VideoUnitSetting createDefaultUnit(boolean flag) {
        VideoUnitSetting videoUnitSetting = new VideoUnitSetting();
        try {
            ArrayList<com.mbridge.msdk.videocommon.entity.PriorityRule> arrayList = new ArrayList<>();
            arrayList.add(new com.mbridge.msdk.videocommon.entity.PriorityRule(1, 30, null));
            videoUnitSetting.setUnitList(arrayList);
            videoUnitSetting.setAdType(1);
            videoUnitSetting.setMaxShowCount(1);
            videoUnitSetting.setMinCacheCount(1);
            videoUnitSetting.setPlayCount(1);
            videoUnitSetting.setPreloadMode(1);
            videoUnitSetting.setStateMode(1);
            videoUnitSetting.setRetryTimes(3);
            videoUnitSetting.setCloseBtnTime(80);
            videoUnitSetting.setCacheExpire(100);
            videoUnitSetting.setPlayType(0);
            videoUnitSetting.setVideoMode(2);
            videoUnitSetting.setCloseType(-1);
            videoUnitSetting.setCountdown(70);
            videoUnitSetting.setLoadMode(2);
            if (flag) {
                videoUnitSetting.setSkipTime(5);
            } else {
                videoUnitSetting.setSkipTime(-1);
            }
            videoUnitSetting.setOfflineMode(0);
            videoUnitSetting.setAutoPlay(0);
            videoUnitSetting.setPageLimit(1);
            videoUnitSetting.setSendType(1);
            videoUnitSetting.setMaxVideoCount(3);
            ArrayList<Integer> arrayList2 = new ArrayList<>();
            arrayList2.add(4);
            arrayList2.add(6);
            videoUnitSetting.setPriorityList(arrayList2);
            videoUnitSetting.setTemplateType(1);
            videoUnitSetting.setNetworkMode(1);
            videoUnitSetting.setLoadTimeout(60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoUnitSetting;
    }
}
