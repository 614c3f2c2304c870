package com.brilano.sdk.core.common.config2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The server's settings for one kind of ad item; AdPolicy and SdkConfig2 fill it from JSON. */
public class AdMeta extends com.brilano.sdk.core.common.model.AdInfo implements Serializable {
    private int fallbackPeriod;
    private int flags;
    private int alternateMode;
    private int animationDuration;
    private int animationMode;
    private int audioMode;
    private boolean autoRefreshEnabled;
    private String backgroundColor;
    private int backoffPeriod;
    private int batchSize;
    private long bidTimeout;
    private int blurMode;
    private int boostMode;
    private String buttonColor;
    private int buttonStyle;
    private String buttonText;
    private long cacheDuration;
    private boolean cacheEnabled;
    private int cachePeriod;
    private int capacity;
    private int category;
    private int channel;
    private int cleanupMode;
    private int clickMode;
    protected long closeDelay;
    private int closeMode;
    private int compatMode;
    private long connectTimeout;
    private int countdownMode;
    private int dailyLimit;
    private int dedupMode;
    private int deepLinkMode;
    private int degradeMode;
    private long degradePeriod;
    private String description;
    private int detailMode;
    private int displayMode;
    private int downloadMode;
    private int earlyLoad;
    private int earlyStage;
    private int experimentGroup;
    private long expireTime;
    private int exposureMode;
    private int externalMode;
    private String extraInfo;
    private String extraParams;
    private int fallbackLimit;
    private int fallbackMode;
    private String feedbackCancel;
    private String feedbackConfirm;
    private String feedbackExtra;
    private String feedbackHint;
    private int feedbackMode;
    private String feedbackTitle;
    private long fetchTimeout;
    private int filterMode;
    private long finalDelay;
    private long finalExtra;
    private long flushPeriod;
    private long followUpDelay;
    private String footerText;
    private int formatMode;
    private int frequency;
    private int fullScreenMode;
    private int gapLimit;
    private int group;
    private int guideCount;
    private int guideMode;
    private String headerText;
    private int highlightMode;
    private String hintText;
    private int hourlyLimit;
    private long idleTimeout;
    private long initialDelay;
    private int inspectMode;
    private int installMode;
    private int keepPeriod;
    private ArrayList<String> keywords;
    private int kind;
    private String label;
    private int landingMode;
    private long lastShowTime;
    private int lateLoad;
    private int lateStage;
    private int layoutMode;
    /** AsseblemSplashATView reads it (1: only the call-to-action is clickable) and MixAdSettings prints it; nothing in the tree sets it. */
    protected int clickArea;
    private int level;
    private int lifecycleMode;
    private int limitCount;
    private String linkText;
    private int loadMode;
    private long loadTimeout;
    private int logMode;
    private long longGap;
    private int maxCount;
    private int maxRetries;
    private int mergeMode;
    private long minInterval;
    private int minVersion;
    private boolean muted;
    private int networkMode;
    private int notifyMode;
    private int offset;
    private int order;
    private int orientation;
    private int outputMode;
    private int pageStatsMode;
    private String partnerKey;
    private int partnerMode;
    private int passCount;
    private int percent;
    private int phase;
    private int planOverride;
    private int policy;
    private long pollInterval;
    private int position;
    private int prefetchMode;
    private boolean preloadEnabled;
    private int preloadMode;
    private int previewMode;
    private int primaryAssets;
    private boolean primaryEnabled;
    private int primaryPlan;
    private int priority;
    private int profileMode;
    private int queueMode;
    private int quota;
    private int rank;
    private ArrayList<Double> ratioList;
    private long readTimeout;
    private int refreshInterval;
    private long renderTimeout;
    private long reportInterval;
    private int reportLevel;
    private int reportMode;
    private long requestTimeout;
    private int retries;
    private int retryCount;
    private boolean retryEnabled;
    private long retryInterval;
    private int rotateMode;
    private double scale;
    private int secondaryAssets;
    private boolean secondaryEnabled;
    private int secondaryPlan;
    private int sessionLimit;
    private int shakeMode;
    private long shortGap;
    private long showDuration;
    private boolean silentEnabled;
    private int skipMode;
    private int slideMode;
    private int slotPeriod;
    private int sortMode;
    private int soundMode;
    private int source;
    private int sourcePeriod;
    private int splashMode;
    private int stage;
    private int stageMode;
    private long startDelay;
    private long startTime;
    private int statsMode;
    private long stepDelay;
    private long stepExtra;
    private int strategy;
    private int strictMode;
    private int style;
    private int syncPeriod;
    private String tag;
    private int targetIndex;
    private int targetPeriod;
    private String templateId;
    private int templateVersion;
    private boolean tertiaryEnabled;
    private String textColor;
    private long threshold;
    private int tier;
    private String title;
    private int toleranceCount;
    private long totalTimeout;
    private int trackMode;
    private int trackingMode;
    private int twistMode;
    private long updateTime;
    private int version;
    private int vibrateMode;
    private long waitTimeout;
    private int weight;
    private List<Double> weights;
    private String actionTarget;
    private int actionType;
    private int interactionType;
    private int metaType;
    private int scanAnimation;
    private long sensorCooldownMs;
    private int sensorCount;
    private List<Double> sensorThresholds;
    private int sensorType;
    private long sensorWindowMs;
    private String targetKey;
    private int type;
    private boolean overrideEnabled;

    public void setAlternateMode(int alternateMode) {
        this.alternateMode = alternateMode;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimationMode(int animationMode) {
        this.animationMode = animationMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public void setAutoRefreshEnabled(boolean autoRefreshEnabled) {
        this.autoRefreshEnabled = autoRefreshEnabled;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackoffPeriod(int backoffPeriod) {
        this.backoffPeriod = backoffPeriod;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setBidTimeout(long bidTimeout) {
        this.bidTimeout = bidTimeout;
    }

    public void setBlurMode(int blurMode) {
        this.blurMode = blurMode;
    }

    public void setBoostMode(int boostMode) {
        this.boostMode = boostMode;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonStyle(int buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public int getCachePeriod() {
        return cachePeriod;
    }

    public void setCachePeriod(int cachePeriod) {
        this.cachePeriod = cachePeriod;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCleanupMode(int cleanupMode) {
        this.cleanupMode = cleanupMode;
    }

    public int getClickMode() {
        return clickMode;
    }

    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    public void setCloseDelay(long closeDelay) {
        this.closeDelay = closeDelay;
    }

    public void setCloseMode(int closeMode) {
        this.closeMode = closeMode;
    }

    public void setCompatMode(int compatMode) {
        this.compatMode = compatMode;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setCountdownMode(int countdownMode) {
        this.countdownMode = countdownMode;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setDedupMode(int dedupMode) {
        this.dedupMode = dedupMode;
    }

    public void setDeepLinkMode(int deepLinkMode) {
        this.deepLinkMode = deepLinkMode;
    }

    public void setDegradeMode(int degradeMode) {
        this.degradeMode = degradeMode;
    }

    public void setDegradePeriod(long degradePeriod) {
        this.degradePeriod = degradePeriod;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailMode(int detailMode) {
        this.detailMode = detailMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public void setEarlyLoad(int earlyLoad) {
        this.earlyLoad = earlyLoad;
    }

    public void setEarlyStage(int earlyStage) {
        this.earlyStage = earlyStage;
    }

    public void setExperimentGroup(int experimentGroup) {
        this.experimentGroup = experimentGroup;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExposureMode(int exposureMode) {
        this.exposureMode = exposureMode;
    }

    public void setExternalMode(int externalMode) {
        this.externalMode = externalMode;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setFallbackLimit(int fallbackLimit) {
        this.fallbackLimit = fallbackLimit;
    }

    public void setFallbackMode(int fallbackMode) {
        this.fallbackMode = fallbackMode;
    }

    public void setFeedbackCancel(String feedbackCancel) {
        this.feedbackCancel = feedbackCancel;
    }

    public void setFeedbackConfirm(String feedbackConfirm) {
        this.feedbackConfirm = feedbackConfirm;
    }

    public void setFeedbackExtra(String feedbackExtra) {
        this.feedbackExtra = feedbackExtra;
    }

    public void setFeedbackHint(String feedbackHint) {
        this.feedbackHint = feedbackHint;
    }

    public void setFeedbackMode(int feedbackMode) {
        this.feedbackMode = feedbackMode;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public void setFetchTimeout(long fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public void setFinalDelay(long finalDelay) {
        this.finalDelay = finalDelay;
    }

    public void setFinalExtra(long finalExtra) {
        this.finalExtra = finalExtra;
    }

    public void setFlushPeriod(long flushPeriod) {
        this.flushPeriod = flushPeriod;
    }

    public void setFollowUpDelay(long followUpDelay) {
        this.followUpDelay = followUpDelay;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setFormatMode(int formatMode) {
        this.formatMode = formatMode;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setFullScreenMode(int fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public void setGapLimit(int gapLimit) {
        this.gapLimit = gapLimit;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setGuideCount(int guideCount) {
        this.guideCount = guideCount;
    }

    public void setGuideMode(int guideMode) {
        this.guideMode = guideMode;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setHighlightMode(int highlightMode) {
        this.highlightMode = highlightMode;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setHourlyLimit(int hourlyLimit) {
        this.hourlyLimit = hourlyLimit;
    }

    public void setIdleTimeout(long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setInitialDelay(long initialDelay) {
        this.initialDelay = initialDelay;
    }

    public void setInspectMode(int inspectMode) {
        this.inspectMode = inspectMode;
    }

    public void setInstallMode(int installMode) {
        this.installMode = installMode;
    }

    public void setKeepPeriod(int keepPeriod) {
        this.keepPeriod = keepPeriod;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLandingMode(int landingMode) {
        this.landingMode = landingMode;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setLateLoad(int lateLoad) {
        this.lateLoad = lateLoad;
    }

    public void setLateStage(int lateStage) {
        this.lateStage = lateStage;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public int getClickArea() {
        return clickArea;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLifecycleMode(int lifecycleMode) {
        this.lifecycleMode = lifecycleMode;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public void setLoadTimeout(long loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    public void setLogMode(int logMode) {
        this.logMode = logMode;
    }

    public void setLongGap(long longGap) {
        this.longGap = longGap;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setMergeMode(int mergeMode) {
        this.mergeMode = mergeMode;
    }

    public void setMinInterval(long minInterval) {
        this.minInterval = minInterval;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setNetworkMode(int networkMode) {
        this.networkMode = networkMode;
    }

    public void setNotifyMode(int notifyMode) {
        this.notifyMode = notifyMode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOutputMode(int outputMode) {
        this.outputMode = outputMode;
    }

    public void setPageStatsMode(int pageStatsMode) {
        this.pageStatsMode = pageStatsMode;
    }

    public void setPartnerKey(String partnerKey) {
        this.partnerKey = partnerKey;
    }

    public void setPartnerMode(int partnerMode) {
        this.partnerMode = partnerMode;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setPlanOverride(int planOverride) {
        this.planOverride = planOverride;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public void setPollInterval(long pollInterval) {
        this.pollInterval = pollInterval;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrefetchMode(int prefetchMode) {
        this.prefetchMode = prefetchMode;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public void setPreloadMode(int preloadMode) {
        this.preloadMode = preloadMode;
    }

    public void setPreviewMode(int previewMode) {
        this.previewMode = previewMode;
    }

    public void setPrimaryAssets(int primaryAssets) {
        this.primaryAssets = primaryAssets;
    }

    public void setPrimaryEnabled(boolean primaryEnabled) {
        this.primaryEnabled = primaryEnabled;
    }

    public void setPrimaryPlan(int primaryPlan) {
        this.primaryPlan = primaryPlan;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProfileMode(int profileMode) {
        this.profileMode = profileMode;
    }

    public void setQueueMode(int queueMode) {
        this.queueMode = queueMode;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRatioList(ArrayList<Double> ratioList) {
        this.ratioList = ratioList;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setRenderTimeout(long renderTimeout) {
        this.renderTimeout = renderTimeout;
    }

    public void setReportInterval(long reportInterval) {
        this.reportInterval = reportInterval;
    }

    public void setReportLevel(int reportLevel) {
        this.reportLevel = reportLevel;
    }

    public void setReportMode(int reportMode) {
        this.reportMode = reportMode;
    }

    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public void setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setRotateMode(int rotateMode) {
        this.rotateMode = rotateMode;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setSecondaryAssets(int secondaryAssets) {
        this.secondaryAssets = secondaryAssets;
    }

    public void setSecondaryEnabled(boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
    }

    public void setSecondaryPlan(int secondaryPlan) {
        this.secondaryPlan = secondaryPlan;
    }

    public void setSessionLimit(int sessionLimit) {
        this.sessionLimit = sessionLimit;
    }

    public void setShakeMode(int shakeMode) {
        this.shakeMode = shakeMode;
    }

    public void setShortGap(long shortGap) {
        this.shortGap = shortGap;
    }

    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
    }

    public void setSilentEnabled(boolean silentEnabled) {
        this.silentEnabled = silentEnabled;
    }

    public void setSkipMode(int skipMode) {
        this.skipMode = skipMode;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public int getSlotPeriod() {
        return slotPeriod;
    }

    public void setSlotPeriod(int slotPeriod) {
        this.slotPeriod = slotPeriod;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setSoundMode(int soundMode) {
        this.soundMode = soundMode;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourcePeriod(int sourcePeriod) {
        this.sourcePeriod = sourcePeriod;
    }

    public void setSplashMode(int splashMode) {
        this.splashMode = splashMode;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStageMode(int stageMode) {
        this.stageMode = stageMode;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatsMode(int statsMode) {
        this.statsMode = statsMode;
    }

    public void setStepDelay(long stepDelay) {
        this.stepDelay = stepDelay;
    }

    public void setStepExtra(long stepExtra) {
        this.stepExtra = stepExtra;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public void setStrictMode(int strictMode) {
        this.strictMode = strictMode;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSyncPeriod(int syncPeriod) {
        this.syncPeriod = syncPeriod;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public void setTargetPeriod(int targetPeriod) {
        this.targetPeriod = targetPeriod;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateVersion(int templateVersion) {
        this.templateVersion = templateVersion;
    }

    public void setTertiaryEnabled(boolean tertiaryEnabled) {
        this.tertiaryEnabled = tertiaryEnabled;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToleranceCount(int toleranceCount) {
        this.toleranceCount = toleranceCount;
    }

    public void setTotalTimeout(long totalTimeout) {
        this.totalTimeout = totalTimeout;
    }

    public void setTrackMode(int trackMode) {
        this.trackMode = trackMode;
    }

    public void setTrackingMode(int trackingMode) {
        this.trackingMode = trackingMode;
    }

    public void setTwistMode(int twistMode) {
        this.twistMode = twistMode;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVibrateMode(int vibrateMode) {
        this.vibrateMode = vibrateMode;
    }

    public void setWaitTimeout(long waitTimeout) {
        this.waitTimeout = waitTimeout;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWeights(List<Double> weights) {
        this.weights = weights;
    }

    public String getActionTarget() {
        return actionTarget;
    }

    public int getActionType() {
        return actionType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getMetaType() {
        return metaType;
    }

    public int getScanAnimation() {
        return scanAnimation;
    }

    public long getSensorCooldownMs() {
        return sensorCooldownMs;
    }

    public int getSensorCount() {
        return sensorCount;
    }

    public List<Double> getSensorThresholds() {
        return sensorThresholds;
    }

    public int getSensorType() {
        return sensorType;
    }

    public long getSensorWindowMs() {
        return sensorWindowMs;
    }

    /** The flags the half-screen template's basic layout needs (plain; nothing sets them: none). */
    public int getFlags() {
        return flags;
    }

    public String getTargetKey() {
        return targetKey;
    }

    public int getType() {
        return type;
    }

    /** AdViewBinder's mode of the ad: its type (compared with the same hidden id BaseATActivity.isSpecialType compares the type with). */
    @Override
    public int getMode() {
        return type;
    }

    /** AdViewBinder's link: the action target, the link BaseItem opens for the target. */
    @Override
    public String getLink() {
        return actionTarget;
    }

    public boolean isOverrideEnabled() {
        return overrideEnabled;
    }


    public void setFallbackPeriod(int fallbackPeriod) {
        this.fallbackPeriod = fallbackPeriod;
    }

    /** Hook run by SdkConfig2 once its main settings are read; the base settings need no fixing. */
    public void validate() {
    }

    // Plain: what the mixed ad settings (MixAdSettings) set from an offer and print;
    // nothing in the tree reads them yet.
    protected int adType;
    protected String slotId;
    protected int showCount;
    protected long showInterval;
    protected long skipTime;
    protected int videoMode;
    protected String extra;
    private int showType;
    private long countdownMs;
    private int closeType;
    private int muteType;
    private int endCardType;
    private int interactType;

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setCountdownMs(long countdownMs) {
        this.countdownMs = countdownMs;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public void setSensorCooldownMs(long sensorCooldownMs) {
        this.sensorCooldownMs = sensorCooldownMs;
    }

    public void setMuteType(int muteType) {
        this.muteType = muteType;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setEndCardType(int endCardType) {
        this.endCardType = endCardType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    // Plain: what the landing page (WebLandPageActivity) reads from its slot's settings:
    // the download mode (2 lets a page's download go on) and whether closing asks first (1).
    // Nothing in the tree sets the close confirmation: off.
    private int closeConfirmMode;

    public int getDownloadMode() {
        return downloadMode;
    }

    public int getCloseConfirmMode() {
        return closeConfirmMode;
    }
}
