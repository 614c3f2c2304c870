package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.api.ATAdConst;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.FrequencyCapManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** One ad source (offer) of a placement's waterfall: AdUnitParser fills it from the settings, the load path its state. */
public class AdOffer implements Comparable<AdOffer> {
    private final int unitGroupLevel;
    private int unitGroupType;
    private int groupFlag;
    private String sourceName;
    private int dailyLimit;
    private int hourlyLimit;
    private int networkFirmId;
    private String contentJson;
    private Map<String, Object> contentMap;
    private String resolvedValue;
    private String sourceExtra;
    private String sourceMode;
    private long adCacheTime;
    private long cacheDelay;
    private int requestCount;
    private long expireTime;
    private String primaryValue;
    private double priceFactor;
    private long requestTimeout;
    private String sourceTag;
    private int retryCount;
    private int loadTimeout;
    private String sourceCode;
    private String sourceVersion;
    private long cacheDuration;
    private long showInterval;
    private long refreshInterval;
    private int cacheFlag;
    private int preloadSwitch;
    private int autoRefreshSwitch;
    private int maxShowCount;
    private String unitId;
    private long startTime;
    private long endTime;
    private double bidFloor;
    private int reportSwitch;
    private int trackSwitch;
    private int clickSwitch;
    private int realTimeBid;
    private int muteSwitch;
    private int skipSwitch;
    private int closeDelay;
    private int orientation;
    private String templateId;
    private int sourceLevel;
    private int bidIndex;
    private int winIndex;
    private ATAdConst.CURRENCY currency;
    private int priceMode;
    private double offerPrice;
    private int lossNoticePosition;
    private double adjustedPrice;
    private String ratioUnit;
    private int winNoticeSwitch;
    private int lossNoticeSwitch;
    private int displaySwitch;
    private String placementFormat;
    private long bidTimeout;
    private int[] supportedTypes;
    private int shareSwitch;
    private int reuseSwitch;
    private JSONArray ruleList;
    private int priority;
    private int weight;
    private int contentFlag;
    private int filterFlag;
    private int sourceStatus;
    private int dedupeSwitch;
    private double minPrice;
    private double maxPrice;
    private JSONObject extraConfig;
    private int countLimit;
    private int impressionMode;
    private TrackingInfo trackingInfo;
    private double priceRate;
    private int biddingSwitch;
    private int showSwitch;
    private long callbackDelay;
    private SettingsConfig settingsConfig;
    private int displayMode;
    private long minInterval;
    private String placementOption;
    private int adxCacheSwitch;
    private String adxCacheKey;
    private JSONArray adxFormats;
    private JSONArray adxSizes;
    private JSONArray adxScenes;
    private int adxCacheMode;
    private JSONArray adxTemplates;
    private JSONArray adxFilters;
    private int extraFlag;
    private long lastUpdate;
    private long expireDuration;
    private double ecpmRatio;
    private int autoLoadSwitch;
    private int autoShowSwitch;
    private int testMode;
    private String userFillValue;
    private int syncSwitch;
    private int retrySwitch;
    private int notifySwitch;
    private ATAdRequest originAdRequest;
    private ShowRule showRule;
    private int timeoutSwitch;
    private int cacheSwitch;
    private long delayTime;
    private int priceSwitch;
    private int priceLevel;
    private int replaceSwitch;
    private int fallbackSwitch;
    private long fallbackDelay;
    private String className;
    private int filterState;
    private String filterReason;
    private int sortIndex;
    private int layerIndex;
    private double ecpm;
    private double bidEcpm;
    private double estimatedEcpm;
    private ATBaseAdAdapter adapter;
    private boolean filtered;

    public AdOffer(int unitGroupLevel) {
        this.unitGroupLevel = unitGroupLevel;
    }

    public int getUnitGroupType() {
        return unitGroupType;
    }

    public void setUnitGroupType(int unitGroupType) {
        this.unitGroupType = unitGroupType;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public int getHourlyLimit() {
        return hourlyLimit;
    }

    public void setHourlyLimit(int hourlyLimit) {
        this.hourlyLimit = hourlyLimit;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public String getContentJson() {
        return contentJson;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public Map<String, Object> getContentMap() {
        return contentMap;
    }

    public void setContentMap(Map<String, Object> contentMap) {
        this.contentMap = contentMap;
    }

    public String getResolvedValue() {
        return resolvedValue;
    }

    public void setResolvedValue(String resolvedValue) {
        this.resolvedValue = resolvedValue;
    }

    public String getSourceExtra() {
        return sourceExtra;
    }

    public void setSourceExtra(String sourceExtra) {
        this.sourceExtra = sourceExtra;
    }

    public String getSourceMode() {
        return sourceMode;
    }

    public void setSourceMode(String sourceMode) {
        this.sourceMode = sourceMode;
    }

    public long getAdCacheTime() {
        return adCacheTime;
    }

    public void setAdCacheTime(long adCacheTime) {
        this.adCacheTime = adCacheTime;
    }

    public long getCacheDelay() {
        return cacheDelay;
    }

    public void setCacheDelay(long cacheDelay) {
        this.cacheDelay = cacheDelay;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public double getPriceFactor() {
        return priceFactor;
    }

    public void setPriceFactor(double priceFactor) {
        this.priceFactor = priceFactor;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public void setLoadTimeout(int loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceVersion() {
        return sourceVersion;
    }

    public void setSourceVersion(String sourceVersion) {
        this.sourceVersion = sourceVersion;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public long getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(long showInterval) {
        this.showInterval = showInterval;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getCacheFlag() {
        return cacheFlag;
    }

    public void setCacheFlag(int cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    public int getPreloadSwitch() {
        return preloadSwitch;
    }

    public void setPreloadSwitch(int preloadSwitch) {
        this.preloadSwitch = preloadSwitch;
    }

    public int getAutoRefreshSwitch() {
        return autoRefreshSwitch;
    }

    public void setAutoRefreshSwitch(int autoRefreshSwitch) {
        this.autoRefreshSwitch = autoRefreshSwitch;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getBidFloor() {
        return bidFloor;
    }

    public void setBidFloor(double bidFloor) {
        this.bidFloor = bidFloor;
    }

    public int getReportSwitch() {
        return reportSwitch;
    }

    public void setReportSwitch(int reportSwitch) {
        this.reportSwitch = reportSwitch;
    }

    public int getTrackSwitch() {
        return trackSwitch;
    }

    public void setTrackSwitch(int trackSwitch) {
        this.trackSwitch = trackSwitch;
    }

    public int getClickSwitch() {
        return clickSwitch;
    }

    public void setClickSwitch(int clickSwitch) {
        this.clickSwitch = clickSwitch;
    }

    public int getRealTimeBid() {
        return realTimeBid;
    }

    public void setRealTimeBid(int realTimeBid) {
        this.realTimeBid = realTimeBid;
    }

    public int getMuteSwitch() {
        return muteSwitch;
    }

    public void setMuteSwitch(int muteSwitch) {
        this.muteSwitch = muteSwitch;
    }

    public int getSkipSwitch() {
        return skipSwitch;
    }

    public void setSkipSwitch(int skipSwitch) {
        this.skipSwitch = skipSwitch;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public int getSourceLevel() {
        return sourceLevel;
    }

    public void setSourceLevel(int sourceLevel) {
        this.sourceLevel = sourceLevel;
    }

    public int getBidIndex() {
        return bidIndex;
    }

    public void setBidIndex(int bidIndex) {
        this.bidIndex = bidIndex;
    }

    public int getWinIndex() {
        return winIndex;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    public ATAdConst.CURRENCY getCurrency() {
        return currency;
    }

    public void setCurrency(ATAdConst.CURRENCY currency) {
        this.currency = currency;
    }

    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public int getLossNoticePosition() {
        return lossNoticePosition;
    }

    public void setLossNoticePosition(int lossNoticePosition) {
        this.lossNoticePosition = lossNoticePosition;
    }

    public double getAdjustedPrice() {
        return adjustedPrice;
    }

    public void setAdjustedPrice(double adjustedPrice) {
        this.adjustedPrice = adjustedPrice;
    }

    public String getRatioUnit() {
        return ratioUnit;
    }

    public void setRatioUnit(String ratioUnit) {
        this.ratioUnit = ratioUnit;
    }

    public int getWinNoticeSwitch() {
        return winNoticeSwitch;
    }

    public void setWinNoticeSwitch(int winNoticeSwitch) {
        this.winNoticeSwitch = winNoticeSwitch;
    }

    public int getLossNoticeSwitch() {
        return lossNoticeSwitch;
    }

    public void setLossNoticeSwitch(int lossNoticeSwitch) {
        this.lossNoticeSwitch = lossNoticeSwitch;
    }

    public int getDisplaySwitch() {
        return displaySwitch;
    }

    public void setDisplaySwitch(int displaySwitch) {
        this.displaySwitch = displaySwitch;
    }

    public String getPlacementFormat() {
        return placementFormat;
    }

    public void setPlacementFormat(String placementFormat) {
        this.placementFormat = placementFormat;
    }

    public long getBidTimeout() {
        return bidTimeout;
    }

    public void setBidTimeout(long bidTimeout) {
        this.bidTimeout = bidTimeout;
    }

    public int[] getSupportedTypes() {
        return supportedTypes;
    }

    public void setSupportedTypes(int[] supportedTypes) {
        this.supportedTypes = supportedTypes;
    }

    public int getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(int shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public int getReuseSwitch() {
        return reuseSwitch;
    }

    public void setReuseSwitch(int reuseSwitch) {
        this.reuseSwitch = reuseSwitch;
    }

    public JSONArray getRuleList() {
        return ruleList;
    }

    public void setRuleList(JSONArray ruleList) {
        this.ruleList = ruleList;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getContentFlag() {
        return contentFlag;
    }

    public void setContentFlag(int contentFlag) {
        this.contentFlag = contentFlag;
    }

    public int getFilterFlag() {
        return filterFlag;
    }

    public void setFilterFlag(int filterFlag) {
        this.filterFlag = filterFlag;
    }

    public int getSourceStatus() {
        return sourceStatus;
    }

    public void setSourceStatus(int sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public int getDedupeSwitch() {
        return dedupeSwitch;
    }

    public void setDedupeSwitch(int dedupeSwitch) {
        this.dedupeSwitch = dedupeSwitch;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public JSONObject getExtraConfig() {
        return extraConfig;
    }

    public void setExtraConfig(JSONObject extraConfig) {
        this.extraConfig = extraConfig;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public int getImpressionMode() {
        return impressionMode;
    }

    public void setImpressionMode(int impressionMode) {
        this.impressionMode = impressionMode;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public double getPriceRate() {
        return priceRate;
    }

    public void setPriceRate(double priceRate) {
        this.priceRate = priceRate;
    }

    public int getBiddingSwitch() {
        return biddingSwitch;
    }

    public void setBiddingSwitch(int biddingSwitch) {
        this.biddingSwitch = biddingSwitch;
    }

    public int getShowSwitch() {
        return showSwitch;
    }

    public void setShowSwitch(int showSwitch) {
        this.showSwitch = showSwitch;
    }

    public long getCallbackDelay() {
        return callbackDelay;
    }

    public void setCallbackDelay(long callbackDelay) {
        this.callbackDelay = callbackDelay;
    }

    public SettingsConfig getSettingsConfig() {
        return settingsConfig;
    }

    public void setSettingsConfig(SettingsConfig settingsConfig) {
        this.settingsConfig = settingsConfig;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public long getMinInterval() {
        return minInterval;
    }

    public void setMinInterval(long minInterval) {
        this.minInterval = minInterval;
    }

    public String getPlacementOption() {
        return placementOption;
    }

    public void setPlacementOption(String placementOption) {
        this.placementOption = placementOption;
    }

    public int getAdxCacheSwitch() {
        return adxCacheSwitch;
    }

    public void setAdxCacheSwitch(int adxCacheSwitch) {
        this.adxCacheSwitch = adxCacheSwitch;
    }

    public String getAdxCacheKey() {
        return adxCacheKey;
    }

    public void setAdxCacheKey(String adxCacheKey) {
        this.adxCacheKey = adxCacheKey;
    }

    public JSONArray getAdxFormats() {
        return adxFormats;
    }

    public void setAdxFormats(JSONArray adxFormats) {
        this.adxFormats = adxFormats;
    }

    public JSONArray getAdxSizes() {
        return adxSizes;
    }

    public void setAdxSizes(JSONArray adxSizes) {
        this.adxSizes = adxSizes;
    }

    public JSONArray getAdxScenes() {
        return adxScenes;
    }

    public void setAdxScenes(JSONArray adxScenes) {
        this.adxScenes = adxScenes;
    }

    public int getAdxCacheMode() {
        return adxCacheMode;
    }

    public void setAdxCacheMode(int adxCacheMode) {
        this.adxCacheMode = adxCacheMode;
    }

    public JSONArray getAdxTemplates() {
        return adxTemplates;
    }

    public void setAdxTemplates(JSONArray adxTemplates) {
        this.adxTemplates = adxTemplates;
    }

    public JSONArray getAdxFilters() {
        return adxFilters;
    }

    public void setAdxFilters(JSONArray adxFilters) {
        this.adxFilters = adxFilters;
    }

    public int getExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(int extraFlag) {
        this.extraFlag = extraFlag;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getExpireDuration() {
        return expireDuration;
    }

    public void setExpireDuration(long expireDuration) {
        this.expireDuration = expireDuration;
    }

    public double getEcpmRatio() {
        return ecpmRatio;
    }

    public void setEcpmRatio(double ecpmRatio) {
        this.ecpmRatio = ecpmRatio;
    }

    public int getAutoLoadSwitch() {
        return autoLoadSwitch;
    }

    public void setAutoLoadSwitch(int autoLoadSwitch) {
        this.autoLoadSwitch = autoLoadSwitch;
    }

    public int getAutoShowSwitch() {
        return autoShowSwitch;
    }

    public void setAutoShowSwitch(int autoShowSwitch) {
        this.autoShowSwitch = autoShowSwitch;
    }

    public int getTestMode() {
        return testMode;
    }

    public void setTestMode(int testMode) {
        this.testMode = testMode;
    }

    public String getUserFillValue() {
        return userFillValue;
    }

    public void setUserFillValue(String userFillValue) {
        this.userFillValue = userFillValue;
    }

    public int getSyncSwitch() {
        return syncSwitch;
    }

    public void setSyncSwitch(int syncSwitch) {
        this.syncSwitch = syncSwitch;
    }

    public int getRetrySwitch() {
        return retrySwitch;
    }

    public void setRetrySwitch(int retrySwitch) {
        this.retrySwitch = retrySwitch;
    }

    public int getNotifySwitch() {
        return notifySwitch;
    }

    public void setNotifySwitch(int notifySwitch) {
        this.notifySwitch = notifySwitch;
    }

    public ATAdRequest getOriginAdRequest() {
        return originAdRequest;
    }

    public void setOriginAdRequest(ATAdRequest originAdRequest) {
        this.originAdRequest = originAdRequest;
    }

    public ShowRule getShowRule() {
        return showRule;
    }

    public void setShowRule(ShowRule showRule) {
        this.showRule = showRule;
    }

    public int getTimeoutSwitch() {
        return timeoutSwitch;
    }

    public void setTimeoutSwitch(int timeoutSwitch) {
        this.timeoutSwitch = timeoutSwitch;
    }

    public int getCacheSwitch() {
        return cacheSwitch;
    }

    public void setCacheSwitch(int cacheSwitch) {
        this.cacheSwitch = cacheSwitch;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public int getPriceSwitch() {
        return priceSwitch;
    }

    public void setPriceSwitch(int priceSwitch) {
        this.priceSwitch = priceSwitch;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public int getReplaceSwitch() {
        return replaceSwitch;
    }

    public void setReplaceSwitch(int replaceSwitch) {
        this.replaceSwitch = replaceSwitch;
    }

    public int getFallbackSwitch() {
        return fallbackSwitch;
    }

    public void setFallbackSwitch(int fallbackSwitch) {
        this.fallbackSwitch = fallbackSwitch;
    }

    public long getFallbackDelay() {
        return fallbackDelay;
    }

    public void setFallbackDelay(long fallbackDelay) {
        this.fallbackDelay = fallbackDelay;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getFilterState() {
        return filterState;
    }

    public void setFilterState(int filterState) {
        this.filterState = filterState;
    }

    public String getFilterReason() {
        return filterReason;
    }

    public void setFilterReason(String filterReason) {
        this.filterReason = filterReason;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setBidEcpm(double bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void setEstimatedEcpm(double estimatedEcpm) {
        this.estimatedEcpm = estimatedEcpm;
    }

    /** The adapter that loads the offer (BidResult reads it). */
    public ATBaseAdAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ATBaseAdAdapter adapter) {
        this.adapter = adapter;
    }

    public void markFiltered() {
        this.filtered = true;
    }

    public boolean isFiltered() {
        return filtered;
    }

    // Read by AdRequestPayload.copyFrom: plain; nothing in the tree sets it, so it keeps 0 (no mode).
    private int offerMode;

    public int getOfferMode() {
        return offerMode;
    }

    @Override
    public int compareTo(AdOffer other) {
        return Double.compare(other.getOfferPrice(), getOfferPrice());
    }

    // Plain: the members the load, bid, cap and report code reads from an offer.
    // AdUnitParser fills none of them (their settings keys are not in the tree), so each keeps its
    // starting value unless the load sets it. The bid members (getBidResponse, applyBidResponse, applyCachedBid,
    // hasBidPrice, isBidding, getBidPrice/getBidPriceValue) wait for BidResponse, which is in the SdkCore cycle.
    public ATAdRequest adRequest;
    public String extraInfo;
    private String priceSource;
    private double scaledEcpm;
    private boolean canReuseCacheFlag;
    private int adType;
    private String auctionInfo;
    private double basePrice;
    private String bidId;
    private int bidRequestType;
    private int bidType;
    private int cacheMode;
    private CachedAdState cachedState;
    private int capping;
    private int carouselCloseFlag;
    private int carouselShowFlag;
    private int count;
    private String customExtra;
    private String customParam;
    private int customFilterCode;
    private String customFilterMessage;
    private Map<String, Object> extras;
    private double floorPriceValue;
    private int frequencyCount;
    private long frequencyPeriod;
    private int groupLevel;
    private int groupPriority;
    private int offerId;
    private int index;
    private int infoFillMode;
    private String key;
    private long loadCapInterval;
    private int loadCount;
    private int loadIndex;
    private int loadSeq;
    private String name;
    private String networkName;
    private String offerBid;
    private String offerChannel;
    private String offerConfig;
    private int offerFlag;
    private String offerKey;
    private int offerRank;
    private String offerSource;
    private int offerType;
    private double originPrice;
    private String placementId;
    private int preloadType;
    private double priceValue;
    private double ratio;
    private int ratioMode;
    private int reportMode;
    private int requestLimitType;
    private int requestMode;
    private int requestSeq;
    private int resultCode;
    private String rewardUrl;
    private double rmbPrice;
    private double secondPrice;
    private String segmentId;
    private String sessionId;
    private int showDelay;
    private int showSeq;
    private int showType;
    private int sortCount;
    private int sourceType;
    private double topPrice;
    private String unitGroupId;
    private int unitLevel;
    private int unitType;
    private boolean realPrice;
    private boolean adxOffer;
    private boolean bidCacheable;
    private boolean biddingEnabled;
    private boolean coefficientEnabled;
    private boolean headerBidding;
    private boolean nativeOffer;
    private boolean nativeReady;
    private boolean useBiddingTrackFlag;

    public boolean canReuseCache() {
        return canReuseCacheFlag;
    }

    public int getAdType() {
        return adType;
    }

    public String getAuctionInfo() {
        return auctionInfo;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public String getBidId() {
        return bidId;
    }

    public int getBidRequestType() {
        return bidRequestType;
    }

    public int getBidType() {
        return bidType;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public CachedAdState getCachedState() {
        return cachedState;
    }

    public int getCapping() {
        return capping;
    }

    public int getCarouselCloseFlag() {
        return carouselCloseFlag;
    }

    public int getCarouselShowFlag() {
        return carouselShowFlag;
    }

    public int getCount() {
        return count;
    }

    public String getCustomExtra() {
        return customExtra;
    }

    public String getCustomParam() {
        return customParam;
    }

    public int getCustomFilterCode() {
        return customFilterCode;
    }

    public String getCustomFilterMessage() {
        return customFilterMessage;
    }

    /** Read by the offer key (CommonUtil2) and the bid request as the offer's extra text. */
    public String getExtraInfo() {
        return extraInfo;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public double getFloorPriceValue() {
        return floorPriceValue;
    }

    public int getFrequencyCount() {
        return frequencyCount;
    }

    public long getFrequencyPeriod() {
        return frequencyPeriod;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public int getGroupPriority() {
        return groupPriority;
    }

    public int getId() {
        return offerId;
    }

    public int getIndex() {
        return index;
    }

    public int getInfoFillMode() {
        return infoFillMode;
    }

    public String getKey() {
        return key;
    }

    public long getLoadCapInterval() {
        return loadCapInterval;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public int getLoadIndex() {
        return loadIndex;
    }

    public int getLoadSeq() {
        return loadSeq;
    }

    public String getName() {
        return name;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getOfferBid() {
        return offerBid;
    }

    public String getOfferChannel() {
        return offerChannel;
    }

    public String getOfferConfig() {
        return offerConfig;
    }

    public int getOfferFlag() {
        return offerFlag;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public int getOfferRank() {
        return offerRank;
    }

    public String getOfferSource() {
        return offerSource;
    }

    public int getOfferType() {
        return offerType;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public double getPriceValue() {
        return priceValue;
    }

    public double getRatio() {
        return ratio;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public int getReportMode() {
        return reportMode;
    }

    public int getRequestLimitType() {
        return requestLimitType;
    }

    public int getRequestMode() {
        return requestMode;
    }

    public int getRequestSeq() {
        return requestSeq;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public double getRmbPrice() {
        return rmbPrice;
    }

    public double getSecondPrice() {
        return secondPrice;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getShowDelay() {
        return showDelay;
    }

    public int getShowSeq() {
        return showSeq;
    }

    public int getShowType() {
        return showType;
    }

    public int getSortCount() {
        return sortCount;
    }

    public int getSourceType() {
        return sourceType;
    }

    public double getTopPrice() {
        return topPrice;
    }

    public String getUnitGroupId() {
        return unitGroupId;
    }

    public int getUnitLevel() {
        return unitLevel;
    }

    public int getUnitType() {
        return unitType;
    }

    public boolean hasRealPrice() {
        return realPrice;
    }

    public boolean isAdxOffer() {
        return adxOffer;
    }

    public boolean isBidCacheable() {
        return bidCacheable;
    }

    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    public boolean isCoefficientEnabled() {
        return coefficientEnabled;
    }

    public boolean isHeaderBidding() {
        return headerBidding;
    }

    public boolean isNative() {
        return nativeOffer;
    }

    public boolean isNativeReady() {
        return nativeReady;
    }

    public boolean useBiddingTrack() {
        return useBiddingTrackFlag;
    }

    /** The level of the unit group the offer came in (the constructor's level). */
    public int getLevel() {
        return unitGroupLevel;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public void setScaledEcpm(double scaledEcpm) {
        this.scaledEcpm = scaledEcpm;
    }

    /**
     * The counter that records the offer's shows: FrequencyCapManager (the ad store records a unit's
     * show there when its cached ad is first ready; isShowCapped reads the show times under the unit id).
     */
    public FrequencyCapManager getCounter() {
        return FrequencyCapManager.getInstance();
    }

    /** The bid answer applied to this offer (header bidding or a cached bid); null without one. */
    private BidResponse bidResponse;

    public BidResponse getBidResponse() {
        return bidResponse;
    }

    /** A bid price is carried once a bid response is applied. */
    public boolean hasBidPrice() {
        return bidResponse != null;
    }

    public boolean isBidding() {
        return bidResponse != null;
    }

    /** The applied bid's price, 0 without a bid. */
    public double getBidPrice() {
        return bidResponse != null ? bidResponse.price : 0;
    }

    public double getBidPriceValue() {
        return getBidPrice();
    }

    /** Applies a bid answer to the offer (PlacementPrepareUtils and the ad store hand it three flags that nothing reads). */
    public void applyBidResponse(BidResponse response, int flag1, int flag2, int flag3) {
        this.bidResponse = response;
    }

    /** Takes the bid of an offer whose ad is cached. */
    public void applyCachedBid(AdOffer cached, int flag1, int flag2, int flag3) {
        if (cached != null) {
            this.bidResponse = cached.bidResponse;
        }
    }
}
