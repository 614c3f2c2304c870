/*
 * Holds one video ad unit's configuration and converts it to and from JSON. parse reads a full
 * response string, takes settings shared by the whole response from the root object, and builds an
 * instance from the first element of the root's unit array. fromJsonObject reads the same keys
 * from a single flat object, and toJson writes most of the fields back out under those keys. Two
 * pieces of state are static and shared by every instance: a lazily fetched database helper and
 * the user agent string. setConfigUrl and setDefaultId read other fields, so campaignId and
 * userData must be set before them.
 */
package com.mbridge.msdk.videocommon.setting;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.controller.BaseController;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.videocommon.entity.PriorityRule;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoUnitSetting {
    /**
     * Static and shared by every instance; parse fills it lazily the first time it runs, so the
     * SDK context must be available by then.
     */
    private static CampaignDbHelper dbInstance;
    /**
     * Static and public, so each instance's getter and setter read and write this one shared
     * value, and the most recent parse wins.
     */
    public static String userAgent;
    private int adType;
    private int autoPlay;
    private int backupCount;
    private int bidType;
    private int cacheExpire;
    private int cacheSize;
    private long cacheTime;
    private int closeBtnTime;
    private int closeMode;
    private int closeType;
    private String configData;
    private String configUrl;
    private int countdown;
    private String defaultId;
    private String campaignId;
    private int exposureType;
    private int expireTime;
    private JSONArray extraArray;
    private JSONObject extraObject;
    private int loadMode;
    private int loadTimeout;
    private int maxShowCount;
    private int maxVideoCount;
    private int minCacheCount;
    private int networkMode;
    private int nonWifiMode;
    private int offlineMode;
    private int orientation;
    private String pageUrl;
    private int pageLimit;
    private int playCount;
    private int playType;
    private int preloadMode;
    private int refreshInterval;
    private int reportType;
    private int retryTimes;
    private double rewardRatio;
    private int sendType;
    private int skipTime;
    private int slotSize;
    private int stateMode;
    private int templateType;
    private String templateUrl;
    private int videoMode;
    private String thirdAppId;
    private String userData;
    private List<PriorityRule> unitList;

    /**
     * Defaults for an instance that is built without JSON. Several differ from the fallbacks the
     * parsers use when a key is missing: playCount is 1 here and 5 there, cacheSize is 100 here
     * and 10 there, and videoMode is -1 here and 2 there. loadMode, pageLimit and cacheTime are
     * not set here, so they start at 0.
     */
    public VideoUnitSetting() {
        this.exposureType = -1;
        this.closeMode = 0;
        this.refreshInterval = 0;
        this.adType = 1;
        this.maxShowCount = 1;
        this.minCacheCount = 1;
        this.playCount = 1;
        this.skipTime = 5;
        this.preloadMode = 1;
        this.retryTimes = 3;
        this.closeBtnTime = 80;
        this.cacheExpire = 100;
        this.playType = 0;
        this.rewardRatio = 1.0d;
        this.slotSize = -1;
        this.maxVideoCount = 3;
        this.templateType = 1;
        this.cacheSize = 100;
        this.loadTimeout = 60;
        this.offlineMode = 0;
        this.countdown = 70;
        this.autoPlay = 0;
        this.orientation = -1;
        this.videoMode = -1;
        this.closeType = -1;
        this.backupCount = 20;
        this.nonWifiMode = 0;
        this.networkMode = 1;
        this.userData = "";
        this.sendType = 1;
        this.pageUrl = "";
        this.stateMode = 1;
        // Set to the same value that parse and fromJsonObject pass as the fallback when the id key
        // is absent.
        this.defaultId = SigL360.d(39695);
        this.configUrl = "";
        this.thirdAppId = "";
        this.bidType = 0;
        this.reportType = 1;
        this.expireTime = 60;
        this.configData = "";
    }

    /**
     * Returns null for a null or empty string, for input without a unit array or a first unit, and
     * for a first unit whose campaign id is empty. Returns null if parsing throws before the
     * instance exists. Once the instance is created, it is returned even if a later step throws,
     * holding every field set up to that point.
     */
    public static VideoUnitSetting parse(String str) {
        // Fetched with the SDK controller's context on the first call only; later calls reuse the
        // stored helper.
        if (dbInstance == null) {
            dbInstance = CampaignDbHelper.getInstance(SdkController.getInstance().getContext());
        }
        VideoUnitSetting videoUnitSetting = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject root = new JSONObject(str);
                // configData and thirdAppId come from the root object, not from the unit, so they
                // apply to whichever unit is taken below.
                String configData = root.optString(SigL360.d(49923), "");
                String thirdAppId = root.optString(SigL360.d(2982), "");
                JSONArray units = root.optJSONArray(SigL360.d(23350));
                if (units != null) {
                    // Only index 0 is read; any further units in the array are ignored.
                    JSONObject unitJson = units.optJSONObject(0);
                    if (unitJson != null) {
                        String campaignId = unitJson.optString(SigL360.d(6429));
                        // A missing campaign key yields an empty string here, which skips the
                        // block and leads to the null return after it.
                        if (!TextUtils.isEmpty(campaignId)) {
                            VideoUnitSetting setting = new VideoUnitSetting();
                            // a failure further down still returns what was parsed so far
                            videoUnitSetting = setting;
                            setting.setConfigData(configData);
                            setting.setThirdAppId(thirdAppId);
                            // Parsed before setCampaignId, but nothing in this step depends on the
                            // campaign id.
                            List<PriorityRule> rules = PriorityRule.parseList(unitJson.optJSONArray(SigL360.d(57820)));
                            setting.setCampaignId(campaignId);
                            setting.setUnitList(rules);
                            setting.setAdType(unitJson.optInt(SigL360.d(58130)));
                            int maxShowCount = unitJson.optInt(SigL360.d(57823), 1);
                            // A missing key gives 1; a zero or negative value is forced to 1, so 0
                            // becomes 1 and 3 stays 3.
                            setting.setMaxShowCount(maxShowCount <= 0 ? 1 : maxShowCount);
                            int minCacheCount = unitJson.optInt(SigL360.d(57824), 1);
                            // Only negative values are replaced, so 0 is kept as 0 while -2
                            // becomes 1.
                            setting.setMinCacheCount(minCacheCount < 0 ? 1 : minCacheCount);
                            // The fallback of 5 applies only when the key is absent; it is not the
                            // constructor's default of 1.
                            setting.setPlayCount(unitJson.optInt(SigL360.d(31028), 5));
                            setting.setSkipTime(unitJson.optInt(SigL360.d(7287), 5));
                            setting.setPreloadMode(unitJson.optInt(SigL360.d(57829), 1));
                            setting.setLoadMode(unitJson.optInt(SigL360.d(23330), 2));
                            setting.setRetryTimes(unitJson.optInt(SigL360.d(58131), 3));
                            setting.setCloseBtnTime(unitJson.optInt(SigL360.d(58132), 80));
                            setting.setCacheExpire(unitJson.optInt(SigL360.d(31829), 100));
                            setting.setPlayType(unitJson.optInt(SigL360.d(57833), 0));
                            // Read from the root object with no fallback, so a missing key leaves
                            // cacheTime at 0.
                            setting.setCacheTime(root.optLong(SigL360.d(49851)));
                            setting.setOfflineMode(unitJson.optInt(SigL360.d(5418), 0));
                            setting.setAutoPlay(unitJson.optInt(SigL360.d(58133), 0));
                            setting.setOrientation(unitJson.optInt(SigL360.d(58134), -1));
                            setting.setVideoMode(unitJson.optInt(SigL360.d(31229), 2));
                            setting.setCloseType(unitJson.optInt(SigL360.d(58135), -1));
                            setting.setPageLimit(unitJson.optInt(SigL360.d(58136), 1));
                            setting.setExposureType(unitJson.optInt(SigL360.d(57836), -1));
                            setting.setCloseMode(unitJson.optInt(SigL360.d(57837), 0));
                            setting.setRefreshInterval(unitJson.optInt(SigL360.d(57838), 0));
                            setting.setBackupCount(unitJson.optInt(SigL360.d(58137), 20));
                            setting.setCountdown(unitJson.optInt(SigL360.d(58138), 70));
                            setting.setSlotSize(unitJson.optInt(SigL360.d(58139), -1));
                            setting.setRewardRatio(unitJson.optDouble(SigL360.d(58140), 1.0d));
                            // A missing key gives an empty string from optString, and that still
                            // overwrites the shared static user agent for every instance.
                            setting.setUserAgent(unitJson.optString(SigL360.d(58141)));
                            JSONArray priorityArray = unitJson.optJSONArray(SigL360.d(58142));
                            ArrayList<Integer> priorities = new ArrayList<>();
                            try {
                                if (priorityArray != null) {
                                    for (int i = 0; i < priorityArray.length(); i++) {
                                        // getInt throws on an element it cannot read as an int,
                                        // which jumps to the catch below before setPriorityList
                                        // runs.
                                        priorities.add(Integer.valueOf(priorityArray.getInt(i)));
                                    }
                                } else {
                                    // default priorities when none are configured
                                    priorities.add(4);
                                    priorities.add(6);
                                }
                                // Skipped when the loop throws, so priorityList keeps its previous
                                // value. For a new instance that value is null, and hasPriority
                                // then returns false for any argument. For example, [4, "x"] fails
                                // at index 1 and leaves the list null rather than [4].
                                setting.setPriorityList(priorities);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int maxVideoCount = unitJson.optInt(SigL360.d(58143), 0);
                            // Missing, zero and negative values all become 3. fromJsonObject keeps
                            // a configured 0 or negative value instead.
                            if (maxVideoCount <= 0) {
                                maxVideoCount = 3;
                            }
                            setting.setMaxVideoCount(maxVideoCount);
                            int templateType = unitJson.optInt(SigL360.d(57842), 1);
                            // Only 1 and 2 are accepted: 3 becomes 1, 0 becomes 1, and 2 stays 2.
                            if (templateType > 2 || templateType <= 0) {
                                templateType = 1;
                            }
                            setting.setTemplateType(templateType);
                            setting.setTemplateUrl(unitJson.optString(SigL360.d(28712)));
                            // When the key is missing this fallback of 10 replaces the
                            // constructor's 100.
                            setting.setCacheSize(unitJson.optInt(SigL360.d(57843), 10));
                            setting.setLoadTimeout(unitJson.optInt(SigL360.d(57844), 60));
                            // setConfigUrl also stores the URL in BaseController.sharedMap keyed
                            // by campaignId, which is why setCampaignId has to run first, as it
                            // does above.
                            setting.setConfigUrl(unitJson.optString(SigL360.d(49879)));
                            setting.setNonWifiMode(unitJson.optInt(SigL360.d(58144), 0));
                            setting.setNetworkMode(unitJson.optInt(SigL360.d(58145), 1));
                            // Must come before setDefaultId, which copies userData when the id it
                            // gets is empty.
                            setting.setUserData(unitJson.optString(SigL360.d(58146), ""));
                            // setSendType turns zero or negative values into 1, so an explicit 0
                            // in the JSON is stored as 1.
                            setting.setSendType(unitJson.optInt(SigL360.d(6433), 1));
                            setting.setPageUrl(unitJson.optString(SigL360.d(4836), ""));
                            setting.setStateMode(unitJson.optInt(SigL360.d(58147), 1));
                            // Because optString returns its fallback only for a missing key, a key
                            // that is present but empty reaches setDefaultId as "" and is replaced
                            // by userData.
                            setting.setDefaultId(unitJson.optString(SigL360.d(53), SigL360.d(39695)));
                            setting.setReportType(unitJson.optInt(SigL360.d(58148), 1));
                            setting.setExpireTime(unitJson.optInt(SigL360.d(58149), 60));
                            setting.setExtraArray(unitJson.optJSONArray(SigL360.d(58150)));
                            try {
                                String encodedExtra = unitJson.optString(SigL360.d(58151));
                                if (!TextUtils.isEmpty(encodedExtra)) {
                                    // The extra object is stored in the JSON as an encoded string.
                                    // Any failure to decode it or parse the result as a JSON
                                    // object is swallowed, which leaves extraObject null.
                                    String decodedExtra = CodecUtils.decode(encodedExtra);
                                    if (!TextUtils.isEmpty(decodedExtra)) {
                                        setting.setExtraObject(new JSONObject(decodedExtra));
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            // videoUnitSetting and setting are the same object at this point.
                            return videoUnitSetting;
                        }
                    }
                }
                // Reached when the root has no unit array, the array has no object at index 0, or
                // that object's campaign id is empty.
                return null;
            } catch (Exception e) {
                // Only exceptions that escape the steps above land here; the method then returns
                // whatever videoUnitSetting holds, null or a partly filled instance.
                e.printStackTrace();
            }
        }
        return videoUnitSetting;
    }

    /**
     * Reads one flat unit object and returns null only for a null argument. thirdAppId, campaignId
     * and configData come from this same object, and the user agent is never set here.
     */
    public static VideoUnitSetting fromJsonObject(JSONObject json) {
        VideoUnitSetting videoUnitSetting = null;
        if (json != null) {
            try {
                videoUnitSetting = new VideoUnitSetting();
                // Unlike parse, an empty or missing campaign id does not reject the object; the
                // instance is built with campaignId "".
                videoUnitSetting.setCampaignId(json.optString(SigL360.d(6429)));
                videoUnitSetting.setUnitList(PriorityRule.parseList(json.optJSONArray(SigL360.d(57820))));
                videoUnitSetting.setAdType(json.optInt(SigL360.d(58130)));
                int maxShowCount = json.optInt(SigL360.d(57823), 1);
                videoUnitSetting.setMaxShowCount(maxShowCount <= 0 ? 1 : maxShowCount);
                int minCacheCount = json.optInt(SigL360.d(57824), 1);
                videoUnitSetting.setMinCacheCount(minCacheCount < 0 ? 1 : minCacheCount);
                videoUnitSetting.setPlayCount(json.optInt(SigL360.d(31028), 5));
                videoUnitSetting.setSkipTime(json.optInt(SigL360.d(7287), 5));
                videoUnitSetting.setPreloadMode(json.optInt(SigL360.d(57829), 1));
                videoUnitSetting.setLoadMode(json.optInt(SigL360.d(23330), 2));
                videoUnitSetting.setRetryTimes(json.optInt(SigL360.d(58131), 3));
                videoUnitSetting.setCloseBtnTime(json.optInt(SigL360.d(58132), 80));
                videoUnitSetting.setCacheExpire(json.optInt(SigL360.d(31829), 100));
                // cacheTime is read from the same object, whereas parse reads it from the root.
                videoUnitSetting.setCacheTime(json.optLong(SigL360.d(49851)));
                videoUnitSetting.setOfflineMode(json.optInt(SigL360.d(5418), 0));
                videoUnitSetting.setAutoPlay(json.optInt(SigL360.d(58133), 0));
                videoUnitSetting.setOrientation(json.optInt(SigL360.d(58134), -1));
                videoUnitSetting.setVideoMode(json.optInt(SigL360.d(31229), 2));
                videoUnitSetting.setCloseType(json.optInt(SigL360.d(58135), -1));
                videoUnitSetting.setPageLimit(json.optInt(SigL360.d(58136), 1));
                videoUnitSetting.setExposureType(json.optInt(SigL360.d(57836), -1));
                videoUnitSetting.setCloseMode(json.optInt(SigL360.d(57837), 0));
                videoUnitSetting.setRefreshInterval(json.optInt(SigL360.d(57838), 0));
                videoUnitSetting.setBackupCount(json.optInt(SigL360.d(58137), 20));
                videoUnitSetting.setSlotSize(json.optInt(SigL360.d(58139), -1));
                videoUnitSetting.setRewardRatio(json.optDouble(SigL360.d(58140), 1.0d));
                videoUnitSetting.setCountdown(json.optInt(SigL360.d(58138), 70));
                // The priority list gets the same handling as in parse: [4, 6] when the array is
                // absent, and no list at all if an element cannot be read as an int.
                JSONArray priorityArray = json.optJSONArray(SigL360.d(58142));
                ArrayList<Integer> priorities = new ArrayList<>();
                try {
                    if (priorityArray != null) {
                        for (int i = 0; i < priorityArray.length(); i++) {
                            priorities.add(Integer.valueOf(priorityArray.getInt(i)));
                        }
                    } else {
                        // default priorities when none are configured
                        priorities.add(4);
                        priorities.add(6);
                    }
                    videoUnitSetting.setPriorityList(priorities);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // There is no clamp here: a missing key gives 3, but an explicit 0 or -1 is stored
                // as it is.
                videoUnitSetting.setMaxVideoCount(json.optInt(SigL360.d(58143), 3));
                int templateType = json.optInt(SigL360.d(57842), 1);
                if (templateType > 2 || templateType <= 0) {
                    templateType = 1;
                }
                videoUnitSetting.setTemplateType(templateType);
                videoUnitSetting.setTemplateUrl(json.optString(SigL360.d(28712)));
                videoUnitSetting.setCacheSize(json.optInt(SigL360.d(57843), 10));
                videoUnitSetting.setLoadTimeout(json.optInt(SigL360.d(57844), 60));
                // campaignId was set first, so the URL is stored in the shared map under this
                // object's campaign id.
                videoUnitSetting.setConfigUrl(json.optString(SigL360.d(49879)));
                // thirdAppId is read from the unit object itself; toJson never writes this key, so
                // an object produced by toJson comes back with "".
                videoUnitSetting.setThirdAppId(json.optString(SigL360.d(2982), ""));
                videoUnitSetting.setNonWifiMode(json.optInt(SigL360.d(58144), 0));
                videoUnitSetting.setNetworkMode(json.optInt(SigL360.d(58145), 1));
                videoUnitSetting.setUserData(json.optString(SigL360.d(58146), ""));
                videoUnitSetting.setSendType(json.optInt(SigL360.d(6433), 1));
                videoUnitSetting.setPageUrl(json.optString(SigL360.d(4836), ""));
                videoUnitSetting.setStateMode(json.optInt(SigL360.d(58147), 1));
                // userData was set two lines earlier, so an empty id here falls back to that
                // value.
                videoUnitSetting.setDefaultId(json.optString(SigL360.d(53), SigL360.d(39695)));
                videoUnitSetting.setReportType(json.optInt(SigL360.d(58148), 1));
                videoUnitSetting.setExpireTime(json.optInt(SigL360.d(58149), 60));
                // toJson writes configData under this same key, so it survives a round trip
                // through toJson and fromJsonObject.
                videoUnitSetting.setConfigData(json.optString(SigL360.d(49923), ""));
                videoUnitSetting.setExtraArray(json.optJSONArray(SigL360.d(58150)));
                try {
                    String encodedExtra = json.optString(SigL360.d(58151));
                    if (!TextUtils.isEmpty(encodedExtra)) {
                        String decodedExtra = CodecUtils.decode(encodedExtra);
                        if (!TextUtils.isEmpty(decodedExtra)) {
                            videoUnitSetting.setExtraObject(new JSONObject(decodedExtra));
                        }
                    }
                } catch (Exception ignored) {
                }
                return videoUnitSetting;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoUnitSetting;
    }

    /** The unit's cbd, which VideoSignal reads for a page's click (the unit's JSON fills no such value, so it keeps 0). */
    private int cbd;

    public int getCbd() {
        return cbd;
    }

    public int getTemplateType() {
        return this.templateType;
    }

    public void setOfflineMode(int offlineMode) {
        this.offlineMode = offlineMode;
    }

    public JSONArray getExtraArray() {
        return this.extraArray;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getReportType() {
        return this.reportType;
    }

    public void setCloseBtnTime(int closeBtnTime) {
        this.closeBtnTime = closeBtnTime;
    }

    public int getCloseType() {
        return this.closeType;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getVideoMode() {
        return this.videoMode;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getConfigData() {
        return this.configData;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    /**
     * Writes most fields under the keys the parsers read. cacheTime, backupCount, countdown,
     * configUrl, thirdAppId, the user agent, extraArray, extraObject and cbd are not written, so
     * reading the output back with fromJsonObject gives their fallbacks, for example backupCount
     * 20. If a put throws, the exception is caught and the object holds only the keys written
     * before it.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(SigL360.d(6429), this.campaignId);
            json.put(SigL360.d(58130), this.adType);
            List<PriorityRule> rules = this.unitList;
            // When the rule list is null or empty, the key is left out entirely rather than
            // written as an empty array.
            if (rules != null && rules.size() > 0) {
                JSONArray rulesArray = new JSONArray();
                for (PriorityRule priorityRule : this.unitList) {
                    JSONObject ruleJson = new JSONObject();
                    // Each rule is written as an object holding its priority and its weight.
                    ruleJson.put(SigL360.d(745), priorityRule.getPriority());
                    ruleJson.put(SigL360.d(2793), priorityRule.getWeight());
                    rulesArray.put(ruleJson);
                }
                json.put(SigL360.d(57820), rulesArray);
            }
            json.put(SigL360.d(57823), this.maxShowCount);
            json.put(SigL360.d(57824), this.minCacheCount);
            json.put(SigL360.d(31028), this.playCount);
            json.put(SigL360.d(7287), this.skipTime);
            json.put(SigL360.d(57829), this.preloadMode);
            json.put(SigL360.d(58131), this.retryTimes);
            json.put(SigL360.d(58132), this.closeBtnTime);
            json.put(SigL360.d(31829), this.cacheExpire);
            json.put(SigL360.d(23330), this.loadMode);
            json.put(SigL360.d(58133), this.autoPlay);
            json.put(SigL360.d(58134), this.orientation);
            json.put(SigL360.d(31229), this.videoMode);
            json.put(SigL360.d(58135), this.closeType);
            json.put(SigL360.d(5418), this.offlineMode);
            json.put(SigL360.d(58136), this.pageLimit);
            json.put(SigL360.d(57836), this.exposureType);
            json.put(SigL360.d(57837), this.closeMode);
            json.put(SigL360.d(57838), this.refreshInterval);
            json.put(SigL360.d(58139), this.slotSize);
            // Android's JSONObject.put rejects NaN and infinite doubles. A rewardRatio of NaN
            // therefore ends the method with only the keys up to slotSize in the result.
            json.put(SigL360.d(58140), this.rewardRatio);
            JSONArray prioritiesArray = new JSONArray();
            // A null list omits the key, so a later parse substitutes the defaults [4, 6]. An
            // empty list is written as [], which parses back as an empty list, so an empty list
            // and a missing one round-trip differently.
            ArrayList<Integer> priorities = this.priorityList;
            if (priorities != null) {
                if (priorities.size() > 0) {
                    for (Integer priority : this.priorityList) {
                        prioritiesArray.put(priority);
                    }
                }
                json.put(SigL360.d(58142), prioritiesArray);
            }
            json.put(SigL360.d(58143), this.maxVideoCount);
            json.put(SigL360.d(57842), this.templateType);
            json.put(SigL360.d(28712), this.templateUrl);
            json.put(SigL360.d(57843), this.cacheSize);
            json.put(SigL360.d(57844), this.loadTimeout);
            json.put(SigL360.d(58144), this.nonWifiMode);
            json.put(SigL360.d(58145), this.networkMode);
            json.put(SigL360.d(58146), this.userData);
            json.put(SigL360.d(6433), this.sendType);
            json.put(SigL360.d(4836), this.pageUrl);
            json.put(SigL360.d(58147), this.stateMode);
            json.put(SigL360.d(53), this.defaultId);
            // Written here, but neither parse nor fromJsonObject reads this key, so bidType comes
            // back as 0 after a round trip.
            json.put(SigL360.d(23376), this.bidType);
            json.put(SigL360.d(58148), this.reportType);
            json.put(SigL360.d(58149), this.expireTime);
            json.put(SigL360.d(49923), this.configData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getConfigUrl() {
        return this.configUrl;
    }

    public void setRewardRatio(double ratio) {
        this.rewardRatio = ratio;
    }

    public void setCacheTime(long time) {
        this.cacheTime = time;
    }

    private ArrayList<Integer> priorityList;

    public void setPriorityList(ArrayList<Integer> priorities) {
        this.priorityList = priorities;
    }

    public void setUnitList(List<PriorityRule> rules) {
        this.unitList = rules;
    }

    public void setExtraArray(JSONArray array) {
        this.extraArray = array;
    }

    /**
     * Returns false for a null or empty list; otherwise i is boxed and matched by value against
     * the stored priorities, so hasPriority(6) is true for the default [4, 6].
     */
    public boolean hasPriority(int i) {
        ArrayList<Integer> priorities = this.priorityList;
        if (priorities == null || priorities.size() <= 0) {
            return false;
        }
        return this.priorityList.contains(i);
    }

    public int getMinCacheCount() {
        return this.minCacheCount;
    }

    public void setMinCacheCount(int minCacheCount) {
        this.minCacheCount = minCacheCount;
    }

    public void setExtraObject(JSONObject json) {
        this.extraObject = json;
    }

    /**
     * Besides storing the URL, this writes it into BaseController.sharedMap keyed by the current
     * campaignId. Calling it before setCampaignId files the URL under the previous campaign id.
     */
    public void setConfigUrl(String str) {
        this.configUrl = str;
        BaseController.sharedMap.put(this.campaignId, str);
    }

    /**
     * An instance method that returns the shared static value, so every instance reports the same
     * user agent.
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Replaces the user agent for every instance, not just this one.
     */
    public void setUserAgent(String str) {
        userAgent = str;
    }

    /**
     * Zero and negative values are stored as 1; for example, 0 gives 1 and 2 stays 2.
     */
    public void setSendType(int i) {
        if (i <= 0) {
            i = 1;
        }
        this.sendType = i;
    }

    public int getSendType() {
        return this.sendType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setNonWifiMode(int nonWifiMode) {
        this.nonWifiMode = nonWifiMode;
    }

    public int getMaxShowCount() {
        return this.maxShowCount;
    }

    // falls back to the user data when no id is given
    public void setDefaultId(String str) {
        // Reads userData as it stands at call time, so setUserData must come first. An empty
        // argument given while userData is still "" leaves defaultId as "".
        if (TextUtils.isEmpty(str)) {
            this.defaultId = this.userData;
        } else {
            this.defaultId = str;
        }
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public int getMaxVideoCount() {
        return this.maxVideoCount;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public void setMaxVideoCount(int maxVideoCount) {
        this.maxVideoCount = maxVideoCount;
    }

    public int getPlayType() {
        return this.playType;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public void setNetworkMode(int networkMode) {
        this.networkMode = networkMode;
    }

    public int getRefreshInterval() {
        return this.refreshInterval;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public int getPageLimit() {
        return this.pageLimit;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public int getAutoPlay() {
        return this.autoPlay;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public int getPreloadMode() {
        return this.preloadMode;
    }

    public void setStateMode(int stateMode) {
        this.stateMode = stateMode;
    }

    public int getLoadMode() {
        return this.loadMode;
    }

    public void setAutoPlay(int autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getCountdown() {
        return this.countdown;
    }

    public void setPreloadMode(int preloadMode) {
        this.preloadMode = preloadMode;
    }

    public int getExpireTime() {
        return this.expireTime;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public int getCacheSize() {
        return this.cacheSize;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getLoadTimeout() {
        return this.loadTimeout;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public int getSkipTime() {
        return this.skipTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public String getDefaultId() {
        return this.defaultId;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getTemplateUrl() {
        return this.templateUrl;
    }

    public void setLoadTimeout(int loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    public int getExposureType() {
        return this.exposureType;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public int getBackupCount() {
        return this.backupCount;
    }

    public void setCloseMode(int closeMode) {
        this.closeMode = closeMode;
    }

    public int getCacheExpire() {
        return this.cacheExpire;
    }

    public void setExposureType(int exposureType) {
        this.exposureType = exposureType;
    }

    public String getThirdAppId() {
        return this.thirdAppId;
    }

    public void setBackupCount(int backupCount) {
        this.backupCount = backupCount;
    }

    public int getOfflineMode() {
        return this.offlineMode;
    }

    public void setCacheExpire(int cacheExpire) {
        this.cacheExpire = cacheExpire;
    }

    /**
     * Builds the queue from the stored rule list, one entry per rule in list order. It returns
     * null, not an empty queue, when the list is null or empty, so callers must check for null.
     */
    public Queue<Integer> getUnitIdQueue() {
        LinkedList<Integer> queue = null;
        try {
            if (this.unitList != null && this.unitList.size() > 0) {
                queue = new LinkedList<>();
                for (int i = 0; i < this.unitList.size(); i++) {
                    // The value queued for each rule is its weight; the rule's priority is not
                    // used here.
                    queue.add(this.unitList.get(i).getWeight());
                }
            }
        } catch (Exception e) {
            // Only runtime failures are caught here, for example a null element in the list; the
            // method then returns the entries added before the failure.
            e.printStackTrace();
        }
        return queue;
    }

    public void setSlotSize(int slotSize) {
        this.slotSize = slotSize;
    }
}
