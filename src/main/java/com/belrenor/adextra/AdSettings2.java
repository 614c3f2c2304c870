package com.belrenor.adextra;

import java.util.ArrayList;

/**
 * The settings of one ad unit as the server sends them: the fields that {@link AdConfig2} and
 * {@code notice.ServiceConfig} fill from the unit's JSON, and that the ad data, the loaders and
 * the reports read. Each setter keeps its value in the field of the same name.
 */
public class AdSettings2 {

    public int format;
    public int displayMode;
    public int skipMode;
    public int fillType;
    public int clickMode;
    public int audioMode;
    public int priority;
    public int width;
    public int height;
    public int loadTimeout;
    public int cacheLimit;
    public int maxRetry;
    public int sampleRate;
    public int sampleCount;
    public int maxCount;
    public int tagId;
    public int clickCount;
    public int clickDelay;
    public int closeType;
    public int skipType;
    public int showType;
    public int mode;
    public int pageMode;
    public int frameRate;
    public int bufferSize;
    public int startMode;
    public int retryMode;
    public int endMode;
    public int fullScreen;
    public int autoPlay;
    public int volume;
    public int sizeMode;
    public int adCount;
    public int fillMode;
    public int sourceMode;
    public int retryLimit;
    public int timeBase;
    public int backupMode;
    public int windowSize;
    public int maxSize;
    public int distanceCount;
    public int slotCount;
    public int delayLevel;
    public int streamMode;
    public int impressionFilter;
    public int version;
    public int refreshInterval;
    public int fallbackEnabled;
    public int fallbackMode;
    public int period;
    public int level;
    public int orientation;
    public int state;
    public int cacheMode;
    public int fetchMode;
    public long expireTime;
    public long clickWindow;
    public long timeoutA;
    public long timeoutB;
    public long timeoutC;
    public long timeoutD;
    public long loadWait;
    public long pingWait;
    public long pollWait;
    public long actionDelay;
    public long cacheDuration;
    public long startTime;
    public boolean muteOnStart;
    public boolean loop;
    public boolean skipEnabled;
    public boolean replayEnabled;
    public boolean rewardEnabled;
    public String extName;
    public String actionType;
    public ArrayList distances;
    /** Link prefixes the unit does not open (UrlLauncher.matchesAllowedPrefix). */
    public java.util.List<String> allowedPrefixes;
    /** Whether the click trackers of the unit log their redirects (RedirectRequest). */
    public boolean trackingLogEnabled;
    /** The action codes whose message labels the unit reports (ResultListener.isPermitted). */
    public java.util.List<Integer> permittedActions;
    /** The request types that carry the browser user agent (AdEvents2.shouldSendUserAgent). */
    public java.util.List<Integer> userAgentTypes;
    /** 1: a click leaves the ad open and ends its loader session only once it is no longer visible (ClickTask, ClickStatsReporter; the express views read it as click-to-close). */
    public int closeOnClick;
    /** How long a click's resolved redirect is reused, in ms (OfferClickHandler's RedirectCache); its JSON key is not in this part. */
    public long ttl;
    /** 1: an install/open broadcast also reports completion (action 9, step 1001: ReceiverRegistry); its JSON key is not in this part. */
    public int completionFlag;
    /** Read by the ad data and the reports; the unit JSON keys that fill them are not in this part. */
    public int templateFlag;
    public int renderSwitch;
    public String renderUrl;
    public String slotName;
    public int sourceType;
    public int bitrate;
    public int playCount;
    public int displayValue;
    public java.util.List displayList;
    public int viewCount;
    public String mediaUrl;
    public int duration;
    public int fileSize;
    public int sdkStatus;
    /** The countdown and timeout values of the unit's timer list, in the order given. */
    public final ArrayList<Integer> countdowns = new ArrayList<>();
    public final ArrayList<Integer> timeouts = new ArrayList<>();
    public int adGroup;
    public int adLevel;
    public int adType;
    public String advertiser;
    public int autoPlayMode;
    public int bidMode;
    public String body;
    public int cacheFlag;
    public int cacheType;
    public int closeDelay;
    public int closeMode;
    public String cta;
    public String deeplink;
    public int deeplinkType;
    public String deeplinkUrl;
    public long delayMs;
    public int dismissMode;
    public int displayType;
    public String endExtra;
    public String endHint;
    public String endIcon;
    public String endLabel;
    public String endLink;
    public int flagMode;
    public String footer;
    public int groupMode;
    public String header;
    public long hideDelay;
    public int holdMode;
    public ArrayList keywords;
    public String label;
    public int loopCount;
    public int loopMode;
    public int maxShow;
    public long maxWait;
    public String menuHint;
    public String menuIcon;
    public String menuLabel;
    public String menuLink;
    public int minViews;
    public long minWait;
    public int muteMode;
    public int pollMode;
    public int preloadMode;
    public long preloadTimeout;
    public long preloadWait;
    public int priorityMode;
    public int qualityMode;
    public int rankType;
    public float ratioX;
    public float ratioY;
    public float ratioZ;
    public int refreshMode;
    public int requestMode;
    public int retryStrategy;
    public int rotateMode;
    public double scale;
    public String section;
    public int showDelay;
    public int splashCount;
    public int splashMode;
    public long startDelay;
    public boolean statusEnabled;
    public long stopDelay;
    public String subtitle;
    public long swipeDelay;
    public int swipeMode;
    public int tapMode;
    public long timeout;
    public int titleMode;
    public long waitTime;

    /**
     * Read by the preload path (preload.PreloadHelper, PreloadDispatcher, PreloadTask2, TimeoutTask,
     * MediaUtils) and actions.ActionHelper; the unit JSON keys that fill them are not in this part.
     * kind is the unit's ad kind, compared as its decimal text with the hidden kind codes.
     */
    public int kind;
    public int preloadPriority;
    public int autoPreload;
    public int endCardCount;
    public int materialKind;
    /** Read by the full-screen view's playback (adview.ScreenEventListener): 1 shows the close button on a video error, 1 keeps the view open once the video ends, 1 opens the ad on a video click; the unit JSON keys that fill them are not in this part. */
    public int showCloseOnError;
    public int autoClose;
    public int clickToOpen;
    public int noCache;
    public String videoKey;
    public String landingUrl;
    public int offsetDisabled;
    public long rangeOffset;
    public int rangeSize;
    public int rangeMode;
    /** 1: the ad's template page is loaded into a web view before the ad counts as ready (preload.AdSession2). */
    public int templateMode;
    public int frequencyMode;
    public int globalFlag;
    /** The frequency manager's answer, kept once asked (ActionHelper). */
    public Boolean cachedAllowed;
    public int adMode;
    public int altEnabled;
    public long timeoutMs;
    public int checkPath;
    public int skipFlag;
    public int enableFlag;
    public int ruleForOne;
    public int ruleForFour;
    public int placementType;

    /**
     * The show state that ad.state.OfferStateUpdater copies in from the load (StateConfig) and the
     * interaction settings it turns off for an offer with nothing to open; the unit JSON keys that
     * fill them are not in this part.
     */
    public int skipDelay;
    public int countdownMode;
    public int endCardMode;
    public int endCardDelay;
    public int videoClickMode;
    public int shakeMode;
    public int platformType;
    public int clickAction;
    public int defaultClickAction;
    public int targetMode;
    public int actionMode;
    public int interactionType;
    public int buttonType;
    public int landingPageMode;
    public int clickAreaType;
    public boolean showCta;
    public boolean showAppInfo;
    public boolean showRating;
    public int popupMode;
    public int downloadMode;
    public long autoCloseDelay;
    public long autoClickDelay;
    public int autoClickMode;
    public int jumpMode;
    public int guideMode;
    public int privacyMode;
    public int pageMissing;
    /**
     * Read by the landing page (view.WebDownloadListener: 2 lets its downloads go) and the splash
     * pages splash3.WebViewHelper configures (copied to their client); the unit JSON keys that fill
     * them are not in this part.
     */
    public int downloadPolicy;
    public int webSetting;
    /**
     * Read by the player's feature host (layout2.AdFeatureHost) and its swipe guide to choose and
     * set up the features shown over a video ad; the unit JSON keys that fill them are not in this
     * part. The twist feature's thresholds are ratioX/Y/Z (the interaction block's rotation).
     */
    public int renderType;
    public String resourceUrl;
    public int hideOnLoad;
    public int hideOnPlay;
    public boolean layoutEnabled;
    public boolean layoutAltEnabled;
    public boolean layoutFullEnabled;
    public int displayModeHorizontal;
    public int displayModeVertical;
    public int adStyle;
    public int autoPlayWifi;
    public String autoPlayMobile;
    public int loadMode;
    public int noFullScreen;
    public int sensorType;
    public int swipeType;
    public int swipeThreshold;
    public int endCardClickArea;

    public final void addCountdown(int seconds) {
        countdowns.add(seconds);
    }

    public final void addTimeout(int seconds) {
        timeouts.add(seconds);
    }

    public final void setAdGroup(int adGroup) {
        this.adGroup = adGroup;
    }

    public final void setAdLevel(int adLevel) {
        this.adLevel = adLevel;
    }

    public final void setAdType(int adType) {
        this.adType = adType;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public final void setAutoPlayMode(int autoPlayMode) {
        this.autoPlayMode = autoPlayMode;
    }

    public final void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCacheFlag(int cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    public final void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public final void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public final void setCloseMode(int closeMode) {
        this.closeMode = closeMode;
    }

    public final void setCta(String cta) {
        this.cta = cta;
    }

    public final void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public final void setDeeplinkType(int deeplinkType) {
        this.deeplinkType = deeplinkType;
    }

    public final void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public final void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    public final void setDismissMode(int dismissMode) {
        this.dismissMode = dismissMode;
    }

    public final void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public final void setEndExtra(String endExtra) {
        this.endExtra = endExtra;
    }

    public final void setEndHint(String endHint) {
        this.endHint = endHint;
    }

    public final void setEndIcon(String endIcon) {
        this.endIcon = endIcon;
    }

    public final void setEndLabel(String endLabel) {
        this.endLabel = endLabel;
    }

    public final void setEndLink(String endLink) {
        this.endLink = endLink;
    }

    public final void setFlagMode(int flagMode) {
        this.flagMode = flagMode;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final void setHideDelay(long hideDelay) {
        this.hideDelay = hideDelay;
    }

    public final void setHoldMode(int holdMode) {
        this.holdMode = holdMode;
    }

    public final void setKeywords(ArrayList keywords) {
        this.keywords = keywords;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public final void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public final void setMaxShow(int maxShow) {
        this.maxShow = maxShow;
    }

    public final void setMaxWait(long maxWait) {
        this.maxWait = maxWait;
    }

    public final void setMenuHint(String menuHint) {
        this.menuHint = menuHint;
    }

    public final void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public final void setMenuLabel(String menuLabel) {
        this.menuLabel = menuLabel;
    }

    public final void setMenuLink(String menuLink) {
        this.menuLink = menuLink;
    }

    public final void setMinViews(int minViews) {
        this.minViews = minViews;
    }

    public final void setMinWait(long minWait) {
        this.minWait = minWait;
    }

    public final void setMuteMode(int muteMode) {
        this.muteMode = muteMode;
    }

    public final void setPollMode(int pollMode) {
        this.pollMode = pollMode;
    }

    public final void setPreloadMode(int preloadMode) {
        this.preloadMode = preloadMode;
    }

    public final void setPreloadTimeout(long preloadTimeout) {
        this.preloadTimeout = preloadTimeout;
    }

    public final void setPreloadWait(long preloadWait) {
        this.preloadWait = preloadWait;
    }

    public final void setPriorityMode(int priorityMode) {
        this.priorityMode = priorityMode;
    }

    public final void setQualityMode(int qualityMode) {
        this.qualityMode = qualityMode;
    }

    public final void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public final void setRatioX(float ratioX) {
        this.ratioX = ratioX;
    }

    public final void setRatioY(float ratioY) {
        this.ratioY = ratioY;
    }

    public final void setRatioZ(float ratioZ) {
        this.ratioZ = ratioZ;
    }

    public final void setRefreshMode(int refreshMode) {
        this.refreshMode = refreshMode;
    }

    public final void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public final void setRetryStrategy(int retryStrategy) {
        this.retryStrategy = retryStrategy;
    }

    public final void setRotateMode(int rotateMode) {
        this.rotateMode = rotateMode;
    }

    public final void setScale(double scale) {
        this.scale = scale;
    }

    public final void setSection(String section) {
        this.section = section;
    }

    public final void setShowDelay(int showDelay) {
        this.showDelay = showDelay;
    }

    public final void setSplashCount(int splashCount) {
        this.splashCount = splashCount;
    }

    public final void setSplashMode(int splashMode) {
        this.splashMode = splashMode;
    }

    public final void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public final void setStatusEnabled(boolean statusEnabled) {
        this.statusEnabled = statusEnabled;
    }

    public final void setStopDelay(long stopDelay) {
        this.stopDelay = stopDelay;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setSwipeDelay(long swipeDelay) {
        this.swipeDelay = swipeDelay;
    }

    public final void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public final void setTapMode(int tapMode) {
        this.tapMode = tapMode;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public final void setTitleMode(int titleMode) {
        this.titleMode = titleMode;
    }

    public final void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public final void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    /** 2: the splash picture is cropped to fill its view, else fitted (the splash picture callbacks); no JSON key in the part fills it. */
    public int imageScaleMode;

    /*
     * Read by the ad buttons (ad/ui: button texts) and the end cards (endcard2: style, modes, red packet,
     * countdown seconds); no JSON key in the part fills them.
     */
    public String actionText;
    public String toggleText;
    // The ad buttons' sweep animation (ScanningAnimButton.startAnimation): 0 none; no JSON key in the part fills it.
    public int animation;
    // 1: an MRAID page may not open a link without a recent touch (adview.MraidContainerBridge); no JSON key in the part fills it.
    public int blockDirectOpen;
    public int endCardStyle;
    public int videoEndCardMode;
    public int secondEndCardMode;
    public int redPacketCount;
    public int redPacketClickAction;
    public String redPacketTitle;
    public String redPacketBless;
    public String redPacketNotice;
    public int countDownSeconds;
    // The close text of a second end card's text close view, and the video end card's video and second card texts.
    public String closeText;
    public String endCardVideoUrl;
    public String endCardTitle;
    public String endCardIconUrl;
    public String endCardPosterUrl;
    public String endCardCtaText;

    /** The click record's grid value and setting codes (adcallback.AdInteractionCallback); no JSON key in the part fills them. */
    public String gridValue;
    public String codeA;
    public String codeB;
    // 1: a rewarded show that failed still rewards on close (expressad.bridge.ExpressComponent); no JSON key in the part fills it.
    public int rewardOnShowFail;

    /** The page layout mode (AdConfig2 reads it under its key); 2 keeps the splash in its plain views (adshow.SplashAdLoader). */
    public int layoutMode;
    /*
     * The splash's styles (adshow.SplashAdLoader: 2 picks the bottom-slide picture and the card view) and 1: a web-template
     * ad whose template is not preloaded falls back to the native views; no JSON key in the part fills them.
     */
    public int singlePictureStyle;
    public int cardStyle;
    public int nativeFallback;
    // A playback report's extra value, sent when positive (adview.PlayerStatsReporter); no JSON key in the part fills it.
    public int reportExtraValue;
}
