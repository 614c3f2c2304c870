package com.brilano.sdk.core.config;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.config2.ConfigEntry;
import com.brilano.sdk.core.common.config2.TrackingInfo;
import com.brilano.sdk.core.common.config2.UnitGroupSortFlag;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** One placement's settings (strategy) as the server gives them: its waterfall sources, caps, delays and prices. */
public class PlacementConfig {
    private String segmentId;
    private int format;
    private int settingVersion;
    private int level;
    private String groupId;
    private int id;
    private long bidTimeout;
    private int retryDelayValue;
    private int state;
    private String groupName;
    private int dailyLimit;
    private int hourlyLimit;
    private int mode;
    private boolean preloadEnabled;
    private long retryDelay;
    private int adType;
    private Map<String, Object> mergedMap;
    private int loadLevel;
    private String sourceId;
    private long minInterval;
    private int ratioCacheSize;
    private JSONArray sourcesJson;
    private boolean bidding;
    private int levelTwo;
    private int sortOrder;
    private String filterKey;
    private int maxLoadCount;
    private long cacheDuration;
    private String unitKey;
    private int skipSwitch;
    private long cacheTime;
    private JSONArray normalSources;
    private JSONArray adxSources;
    private JSONArray headerBiddingSources;
    private JSONArray apiOfferSources;
    private JSONArray adxV1Sources;
    private JSONArray waterfallSources;
    private JSONArray sortedSources;
    private JSONArray packageSources;
    private JSONArray nativeSources;
    private JSONArray rewardedSources;
    private JSONArray splashSources;
    private boolean stale;
    private int cacheLevel;
    private boolean useCache;
    private int loadMode;
    private String settingId;
    private String rewardSetting;
    private int frequencyCount;
    private long frequencyPeriod;
    private int carouselCount;
    private int carouselInterval;
    private int toastLeadTime;
    private String abTestId;
    private String abTestGroupId;
    private int cacheMode;
    private boolean loadable;
    private boolean cacheAllowed;
    private boolean sessionOnly;
    private int ruleFlag;
    private List<String> blockedTypes;
    private int delaySwitch;
    private long minDelay;
    private long maxDelay;
    private long fallbackDelay;
    private double exchangeRate;
    private String placementId;
    private long startTime;
    private int skipMode;
    private int alternatePrice;
    private int price;
    private int alternateThreshold;
    private int threshold;
    private int unitType;
    private long expireTime;
    private int maxRetry;
    private long waitTime;
    private long remainingTime;
    private int loadCount;
    private long timeout;
    private long delay;
    private long flag;
    private long maxCount;
    private int readyState;
    private int adFormat;
    private int adxPageIndex;
    private JSONObject networkLocalInfo;
    private String placementValue;
    private TrackingInfo trackingInfo;
    private String placementOption;
    private JSONObject adxCacheConfig;
    private JSONObject userFillData;
    public ATAdRequest originAdRequest;
    private double offerPrice;
    private UnitGroupSortFlag unitGroupSortFlag;
    private Boolean infoFillFlag;
    private JSONObject paramsJson;
    private String sourceKey;
    private boolean loading;
    private boolean forceLoad;
    private boolean holdCache;
    private Map<String, Object> params;
    private boolean needReload;
    private boolean thresholdSet;
    private int retry;
    private long defaultDelay;
    private long firstDelay;
    private boolean reloadable;
    private int action;
    private JSONObject jsonPayload;
    private boolean needFallback;
    private int loadType;
    private boolean loadTypeFixed;
    private int loadState;
    private boolean failed;
    private int strategyFlag;
    private boolean fallback;
    private JSONArray specifiedUnits;
    private boolean preloadReady;
    private PriceFloorSetting priceFloorSetting;
    private int groupWeight;
    private int showInterval;
    private long loadTimeout;
    private long refreshInterval;
    private int preloadState;
    private int strategy;
    private int cacheState;
    private double floorPrice;
    private double floorRmbPrice;
    private int placementType;
    private JSONObject settings;
    private long biddingTimeout;
    private int requestLimit;
    private boolean extrasEnabled;
    private int refreshState;
    private AdOffer adOffer;
    private List<Integer> controlTypes;
    private String placementFormat;
    private int serverRewardSwitch;
    private int networkRewardSwitch;
    private String appKey;
    private String customUrl;
    private int customUrlState;
    private String requestId;
    private String trackingConfig;
    private double shareRatio;
    private double currentValue;
    private long updateTime;
    private int limit;
    private int configType;
    private ConfigEntry configEntry;
    private Map<String, BaseItem> items;

    public String getSegmentId() {
        return segmentId;
    }

    public int getFormat() {
        return format;
    }

    public int getSettingVersion() {
        return settingVersion;
    }

    public int getLevel() {
        return level;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public long getBidTimeout() {
        return bidTimeout;
    }

    public int getRetryDelayValue() {
        return retryDelayValue;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public int getHourlyLimit() {
        return hourlyLimit;
    }

    public int getMode() {
        return mode;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public int getAdType() {
        return adType;
    }

    public Map<String, Object> getMergedMap() {
        return mergedMap;
    }

    public int getLoadLevel() {
        return loadLevel;
    }

    public String getSourceId() {
        return sourceId;
    }

    public long getMinInterval() {
        return minInterval;
    }

    public int getRatioCacheSize() {
        return ratioCacheSize;
    }

    public JSONArray getSourcesJson() {
        return sourcesJson;
    }

    public boolean isBidding() {
        return bidding;
    }

    public int getLevelTwo() {
        return levelTwo;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public int getMaxLoadCount() {
        return maxLoadCount;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public int getSkipSwitch() {
        return skipSwitch;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public JSONArray getNormalSources() {
        return normalSources;
    }

    public JSONArray getAdxSources() {
        return adxSources;
    }

    public JSONArray getHeaderBiddingSources() {
        return headerBiddingSources;
    }

    public JSONArray getApiOfferSources() {
        return apiOfferSources;
    }

    public JSONArray getAdxV1Sources() {
        return adxV1Sources;
    }

    public JSONArray getWaterfallSources() {
        return waterfallSources;
    }

    public JSONArray getSortedSources() {
        return sortedSources;
    }

    public JSONArray getPackageSources() {
        return packageSources;
    }

    public JSONArray getNativeSources() {
        return nativeSources;
    }

    public JSONArray getRewardedSources() {
        return rewardedSources;
    }

    public JSONArray getSplashSources() {
        return splashSources;
    }

    public boolean isStale() {
        return stale;
    }

    public void setCacheLevel(int cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public String getSettingId() {
        return settingId;
    }

    public String getRewardSetting() {
        return rewardSetting;
    }

    public int getFrequencyCount() {
        return frequencyCount;
    }

    public long getFrequencyPeriod() {
        return frequencyPeriod;
    }

    public int getCarouselCount() {
        return carouselCount;
    }

    public int getCarouselInterval() {
        return carouselInterval;
    }

    public int getToastLeadTime() {
        return toastLeadTime;
    }

    public String getAbTestId() {
        return abTestId;
    }

    public String getAbTestGroupId() {
        return abTestGroupId;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public boolean isLoadable() {
        return loadable;
    }

    public boolean isCacheAllowed() {
        return cacheAllowed;
    }

    public boolean isSessionOnly() {
        return sessionOnly;
    }

    public int getRuleFlag() {
        return ruleFlag;
    }

    public List<String> getBlockedTypes() {
        return blockedTypes;
    }

    public int getDelaySwitch() {
        return delaySwitch;
    }

    public long getMinDelay() {
        return minDelay;
    }

    public long getMaxDelay() {
        return maxDelay;
    }

    public long getFallbackDelay() {
        return fallbackDelay;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getPlacementId() {
        return placementId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSkipMode() {
        return skipMode;
    }

    public int getAlternatePrice() {
        return alternatePrice;
    }

    public int getPrice() {
        return price;
    }

    public int getAlternateThreshold() {
        return alternateThreshold;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getUnitType() {
        return unitType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getDelay() {
        return delay;
    }

    public long getFlag() {
        return flag;
    }

    public long getMaxCount() {
        return maxCount;
    }

    public int getReadyState() {
        return readyState;
    }

    public int getAdFormat() {
        return adFormat;
    }

    public int getAdxPageIndex() {
        return adxPageIndex;
    }

    public JSONObject getNetworkLocalInfo() {
        return networkLocalInfo;
    }

    public String getPlacementValue() {
        return placementValue;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public String getPlacementOption() {
        return placementOption;
    }

    public JSONObject getAdxCacheConfig() {
        return adxCacheConfig;
    }

    public JSONObject getUserFillData() {
        return userFillData;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public UnitGroupSortFlag getUnitGroupSortFlag() {
        return unitGroupSortFlag;
    }

    public Boolean getInfoFillFlag() {
        return infoFillFlag;
    }

    public void setInfoFillFlag(Boolean infoFillFlag) {
        this.infoFillFlag = infoFillFlag;
    }

    public JSONObject getParamsJson() {
        return paramsJson;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isForceLoad() {
        return forceLoad;
    }

    public boolean isHoldCache() {
        return holdCache;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isNeedReload() {
        return needReload;
    }

    public boolean isThresholdSet() {
        return thresholdSet;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public long getDefaultDelay() {
        return defaultDelay;
    }

    public long getFirstDelay() {
        return firstDelay;
    }

    public boolean isReloadable() {
        return reloadable;
    }

    public int getAction() {
        return action;
    }

    public JSONObject getJsonPayload() {
        return jsonPayload;
    }

    public boolean isNeedFallback() {
        return needFallback;
    }

    public int getLoadType() {
        return loadType;
    }

    public boolean isLoadTypeFixed() {
        return loadTypeFixed;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getState() {
        return state;
    }

    public boolean isFailed() {
        return failed;
    }

    public int getStrategyFlag() {
        return strategyFlag;
    }

    public boolean isFallback() {
        return fallback;
    }

    public JSONArray getSpecifiedUnits() {
        return specifiedUnits;
    }

    public boolean isPreloadReady() {
        return preloadReady;
    }

    public PriceFloorSetting getPriceFloorSetting() {
        return priceFloorSetting;
    }

    public BaseItem getItem(String key) {
        return items != null ? items.get(key) : null;
    }

    public int getGroupWeight() {
        return groupWeight;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public long getLoadTimeout() {
        return loadTimeout;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public int getPreloadState() {
        return preloadState;
    }

    public int getStrategy() {
        return strategy;
    }

    public int getCacheState() {
        return cacheState;
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    public double getFloorRmbPrice() {
        return floorRmbPrice;
    }

    public int getPlacementType() {
        return placementType;
    }

    public JSONObject getSettings() {
        return settings;
    }

    public long getBiddingTimeout() {
        return biddingTimeout;
    }

    public int getRequestLimit() {
        return requestLimit;
    }

    public boolean isExtrasEnabled() {
        return extrasEnabled;
    }

    public int getRefreshState() {
        return refreshState;
    }

    public AdOffer getAdOffer() {
        return adOffer;
    }

    public List<Integer> getControlTypes() {
        return controlTypes;
    }

    public String getPlacementFormat() {
        return placementFormat;
    }

    public int getServerRewardSwitch() {
        return serverRewardSwitch;
    }

    public int getNetworkRewardSwitch() {
        return networkRewardSwitch;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public int getCustomUrlState() {
        return customUrlState;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTrackingConfig() {
        return trackingConfig;
    }

    public double getShareRatio() {
        return shareRatio;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getLimit() {
        return limit;
    }

    public int getConfigType() {
        return configType;
    }

    public ConfigEntry getConfigEntry() {
        return configEntry;
    }

    /**
     * A placement's settings from the server's (or a preset file's) strategy JSON, as the strategy
     * store and the preset loader read them: the JSON is kept as the settings. The update time and
     * the two levels are read under the keys AdLoader3 writes and reads them by. Whether the placement
     * loads, its source lists (AdUnitParser's groups) and its reward callback settings have no key in the tree: they are read under
     * plain keys of the project's own, named after the members. Other values keep their starting values.
     */
    public static PlacementConfig parse(String placementId, JSONObject json) {
        if (json == null) {
            return null;
        }
        PlacementConfig config = new PlacementConfig();
        config.applyConfig(json, placementId);
        return config;
    }

    /** Takes a strategy answer for the placement (parse's first, or a newer one): its JSON becomes the settings. */
    public void applyConfig(JSONObject json, String placementId) {
        if (json != null) {
            this.settings = json;
            this.updateTime = json.optLong(SigL360.d(32160));
            this.loadLevel = json.optInt(SigL360.d(32161));
            this.level = json.optInt(SigL360.d(32162));
            // Plain keys (the tree names none for these values).
            this.loadable = json.optBoolean("loadable");
            this.sortedSources = json.optJSONArray("sortedSources");
            this.packageSources = json.optJSONArray("packageSources");
            this.normalSources = json.optJSONArray("normalSources");
            this.adxSources = json.optJSONArray("adxSources");
            this.headerBiddingSources = json.optJSONArray("headerBiddingSources");
            this.apiOfferSources = json.optJSONArray("apiOfferSources");
            this.adxV1Sources = json.optJSONArray("adxV1Sources");
            this.waterfallSources = json.optJSONArray("waterfallSources");
            this.nativeSources = json.optJSONArray("nativeSources");
            this.rewardedSources = json.optJSONArray("rewardedSources");
            this.splashSources = json.optJSONArray("splashSources");
            // Plain keys too: RewardLoader's server and network reward switches and the reward setting.
            this.serverRewardSwitch = json.optInt("serverRewardSwitch");
            this.networkRewardSwitch = json.optInt("networkRewardSwitch");
            this.rewardSetting = json.optString("rewardSetting", null);
        }
    }

    /** The app's request the placement's waterfall is prepared for (PlacementPrepareUtils sets it). */
    public void setAdRequest(ATAdRequest adRequest) {
        this.originAdRequest = adRequest;
    }

    /**
     * The params of an offer's bid token request (BidRequest hands them to the network's adapter):
     * the offer's server extras (its content map), as the waterfall loads the offer with them.
     */
    public Map<String, Object> buildRequestParams(String placementType, String placementId, AdOffer offer, ATAdRequest adRequest) {
        Map<String, Object> params = new java.util.HashMap<>();
        if (offer != null && offer.getContentMap() != null) {
            params.putAll(offer.getContentMap());
        }
        return params;
    }
}
