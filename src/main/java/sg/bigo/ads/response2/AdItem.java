/*
 * Builds one ad result from a server JSON object and keeps the per-item state that later stages of
 * the SDK read and update. A raw string or parsed object enters through the static create methods,
 * which choose a subclass from an integer type field; the constructor then copies scalars, media
 * lists, nested configs and, for level-2 items, child ads created through the same factory. After
 * construction the item mostly serves getters, while a few setters record request id, rank,
 * priority, expiry, load result and render or click status. Expiry is judged against the device's
 * monotonic clock unless an explicit wall-clock expiry has been set and the item is marked
 * expired.
 */
package sg.bigo.ads.response2;

import android.os.SystemClock;
import android.text.TextUtils;

import com.SigL360;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.adinfo.AdConfig3;
import sg.bigo.ads.adinfo.AdInfo2;
import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.api.core.AdCoreUtils;
import sg.bigo.ads.api.core.AdRequest2;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.api.core.CryptoState;
import sg.bigo.ads.api.core.ResultHolder;
import sg.bigo.ads.common.utils.JsonUtils2;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.config2.JsonParams;
import sg.bigo.ads.report.AdEventReporter;

/**
 * Base type for every ad the factory can build; subclasses add format-specific fields but reuse
 * all parsing done here, since the constructor reads every shared key before a subclass
 * constructor body runs.
 */
public class AdItem implements AdResult {
    private final AdRequest2 adHost;
    private final long createTime;
    protected final AdConfig2 adEnv;
    /**
     * Lifetime in seconds as sent by the server; every expiry calculation multiplies it by 1000 to
     * compare with millisecond clocks.
     */
    private final long ttl;
    /**
     * Monotonic timestamp taken at construction, so wall-clock changes on the device do not
     * shorten or extend the default expiry window.
     */
    private final long loadTime;
    private final double score;
    private List<AdResult> children;
    /**
     * Staged value from setPriority; it only becomes visible through getPriority after
     * resetPriority copies it into priority.
     */
    private int pendingPriority;
    private int priority;
    private int retryCount;
    private String requestId;
    private int renderStatus;
    private int clickStatus;
    private AdConfig3 adConfig;
    private AdConfig3 fallbackConfig;
    private boolean expired;
    private long expireTime;
    private String sign;
    private ResultHolder adSource;
    /**
     * Load outcome code: 2 until setLoadSuccess(true) sets it to 1, and any false call puts it
     * back to 2.
     */
    private int loadState = 2;
    /**
     * Guards setRank so the first ranking sticks unless a later call forces an overwrite.
     */
    private boolean rankSet;
    private int rankPosition = 1;
    private int rankValue;
    private boolean reported;
    private JSONObject rawJson;
    /**
     * The initial values of the three paging fields are overwritten by the constructor, which uses
     * defaults 1, 0 and 0, so a response without a page count ends with pageCount 0, not 1.
     */
    private int pageIndex = 1;
    private int pageSize = 0;
    private int pageCount = 1;
    private int autoPlay;
    private int sortIndex;
    /**
     * Created empty at field initialisation and filled by the constructor; the same instance is
     * returned by reportInfo and getTracker.
     */
    private CryptoState clickTracker = new CryptoState();
    int extraFlag = 0;
    private String extraData = "";
    protected String title;
    protected String desc;
    protected String iconUrl;
    protected String coverUrl;
    protected final String adType;
    protected int width;
    protected int height;
    protected long duration;
    protected String packageName;
    protected String deepLink;
    protected AppInfo2 imageInfo;
    protected Media[] icons;
    protected Media[] images;
    protected Media[] videos;
    protected Media[] endCards;
    protected List<ExtraInfo> tags;
    protected String category;
    protected TemplateConfig videoInfo;
    protected ClickConfig playConfig;
    protected long flags;
    protected String advertiser;
    protected String trackingUrl;
    public String rawUrl;
    private final boolean isTypeMatched;
    private String appId;
    private boolean hasClose;
    private boolean skipButton;
    private String landingUrl;
    private int adLevel;
    private int displayType;
    private long startTime;
    private String adMarkup;
    private String buttonText;
    private String dspName;
    private String brandName;
    private TrackingInfo extInfo;
    private final String appName;
    public final Map<String, String> headers;

    /**
     * Parses the string first; malformed JSON yields null instead of an exception, so callers must
     * check the result.
     */
    public static AdItem create(long createTime, AdRequest2 adRequest, AdConfig2 adEnv, String rawStr) {
        try {
            return create(createTime, adRequest, adEnv, new JSONObject(rawStr));
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * Picks the concrete class from the integer type: 1, 2 or 5 give AdItem2, 3 gives
     * FullScreenAdItem, and a missing field (default 0) or any other value returns null. The first
     * parameter is passed on as the creation time.
     */
    public static AdItem create(long id, AdRequest2 adHost, AdConfig2 adEnv, JSONObject rawJson) {
        int type = rawJson.optInt(SigL360.d(87779), 0);
        if ((type == 1) || (type == 2)) {
            return new AdItem2(id, adHost, adEnv, rawJson);
        }
        if (type == 3) {
            return new FullScreenAdItem(id, adHost, adEnv, rawJson);
        }

        if (type == 5) {
            return new AdItem2(id, adHost, adEnv, rawJson);
        }
        return null;
    }

    /**
     * Reads every field with opt* accessors and explicit defaults, so absent keys never throw;
     * strings default to "" in most cases, height to -1, and the media arrays and imageInfo stay
     * null when their keys are missing.
     */
    public AdItem(long createTime, AdRequest2 adHost, AdConfig2 adEnv, JSONObject rawJson) {
        this.createTime = createTime;
        this.adHost = adHost;
        this.adEnv = adEnv;
        loadTime = SystemClock.elapsedRealtime();
        this.title = rawJson.optString(SigL360.d(84), "");
        this.desc = rawJson.optString(SigL360.d(4631), "");
        this.iconUrl = rawJson.optString(SigL360.d(4837), "");
        this.coverUrl = rawJson.optString(SigL360.d(4838), "");
        this.adType = rawJson.optString(SigL360.d(4757), "");
        // Case-insensitive comparison against a fixed string; an absent type ("") gives false, and
        // isCanStart reports this value.
        this.isTypeMatched = SigL360.d(94287).equalsIgnoreCase(adType);
        this.width = rawJson.optInt(SigL360.d(87779), 0);
        this.height = rawJson.optInt(SigL360.d(4750), -1);
        this.duration = rawJson.optLong(SigL360.d(5030));
        this.packageName = rawJson.optString(SigL360.d(730), "");
        this.deepLink = rawJson.optString(SigL360.d(14635), "");

        JSONObject imageInfoJson = rawJson.optJSONObject(SigL360.d(6620));
        if (imageInfoJson != null) {
            this.imageInfo = new AppInfo2(imageInfoJson);
        }

        // Each media array keeps only entries that are JSON objects, so an array of four entries
        // with one number yields a three-element array; a missing key leaves the field null rather
        // than empty.
        JSONArray imagesJson = rawJson.optJSONArray(SigL360.d(94288));
        if (imagesJson != null) {
            List<Media> imagesList = new ArrayList<>();
            for (int i = 0; i < imagesJson.length(); i++) {
                JSONObject imageJson = imagesJson.optJSONObject(i);
                if (imageJson != null) {
                    imagesList.add(new IlrdSignalProvider(imageJson));
                }
            }
            this.images = new Media[imagesList.size()];
            this.images = imagesList.toArray(this.images);
        }

        JSONArray iconsJson = rawJson.optJSONArray(SigL360.d(94289));
        if (iconsJson != null) {
            List<Media> iconList = new ArrayList<>();
            for (int i = 0; i < iconsJson.length(); i++) {
                JSONObject imageJson = iconsJson.optJSONObject(i);
                if (imageJson != null) {
                    iconList.add(new IlrdSignalProvider(imageJson));
                }
            }
            this.icons = new Media[iconList.size()];
            this.icons = iconList.toArray(this.icons);
        }

        JSONArray videosJson = rawJson.optJSONArray(SigL360.d(94290));
        if (videosJson != null) {
            List<Media> videosList = new ArrayList<>();
            for (int i = 0; i < videosJson.length(); i++) {
                JSONObject imageJson = videosJson.optJSONObject(i);
                if (imageJson != null) {
                    videosList.add(new IlrdSignalProvider(imageJson));
                }
            }
            this.videos = new Media[videosList.size()];
            this.videos = videosList.toArray(this.videos);
        }

        JSONArray endCardsJson = rawJson.optJSONArray(SigL360.d(94291));
        if (endCardsJson != null) {
            List<Media> endCardsList = new ArrayList<>();
            for (int i = 0; i < endCardsJson.length(); i++) {
                JSONObject imageJson = endCardsJson.optJSONObject(i);
                if (imageJson != null) {
                    endCardsList.add(new IlrdSignalProvider(imageJson));
                }
            }
            this.endCards = new Media[endCardsList.size()];
            this.endCards = endCardsList.toArray(this.endCards);
        }

        // Tags always end up as a non-null list, empty when the key is absent, so getTags never
        // returns null.
        this.tags = new ArrayList<>();
        JSONArray tagsJson = rawJson.optJSONArray(SigL360.d(94292));
        if (tagsJson != null) {
            this.tags = new ArrayList<>();
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject imageJson = tagsJson.optJSONObject(i);
                ExtraInfo tag = new ExtraInfo(imageJson);
                this.tags.add(tag);
            }
        }
        this.category = rawJson.optString(SigL360.d(87787), "");

        // Both config wrappers receive the whole top-level object and read their own keys from it,
        // so they are always created, even when none of their keys are present.
        this.videoInfo = new TemplateConfig(rawJson);
        this.playConfig = new BannerConfig(rawJson);
        this.flags = rawJson.optLong(SigL360.d(94293), 0);
        this.advertiser = rawJson.optString(SigL360.d(12869), "");
        this.ttl = rawJson.optLong(SigL360.d(94294), 0);
        this.trackingUrl = rawJson.optString(SigL360.d(87786), "");
        this.startTime = rawJson.optLong(SigL360.d(94295));
        this.displayType = rawJson.optInt(SigL360.d(94296), 0);
        this.rawUrl = rawJson.optString(SigL360.d(94297));
        // The first call fills adConfig and the second fallbackConfig; either stays null when its
        // string is empty or not valid JSON.
        parseConfig(rawJson.optString(SigL360.d(94298)), false);
        parseConfig(rawJson.optString(SigL360.d(94299)), true);
        this.clickTracker.parse(rawJson.optString(SigL360.d(94300)));
        this.appId = rawJson.optString(SigL360.d(4443));
        this.appName = rawJson.optString(SigL360.d(94301));
        this.hasClose = rawJson.optInt(SigL360.d(94302), 0) == 1;
        this.skipButton = rawJson.optInt(SigL360.d(94303), 0) == 1;
        this.landingUrl = rawJson.optString(SigL360.d(94304));
        // The integer is divided as a double by 100,000,000, so 250,000,000 becomes a score of 2.5
        // and a missing value gives 0.0.
        this.score = 1.0 * rawJson.optLong(SigL360.d(94305), 0) / 100000000;
        this.adMarkup = rawJson.optString(SigL360.d(87780));
        this.autoPlay = rawJson.optInt(SigL360.d(5418), 0);
        // The whole JSON is kept only when the check on height passes; otherwise getRawJson
        // returns null.
        if (AdCoreUtils.needsRawJson(height)) {
            this.rawJson = rawJson;
        }
        this.buttonText = rawJson.optString(SigL360.d(94306), "");
        this.dspName = rawJson.optString(SigL360.d(94307));
        this.brandName = rawJson.optString(SigL360.d(94308));

        JSONObject extInfoJson = rawJson.optJSONObject(SigL360.d(94309));
        if (extInfoJson != null) {
            this.extInfo = new TrackingInfo(extInfoJson);
        }
        this.adLevel = rawJson.optInt(SigL360.d(87790));
        // Only level-2 items parse children, and this runs after the other fields so parseChildren
        // can read adLevel.
        if (adLevel == 2) {
            parseChildren(rawJson, createTime, adHost, adEnv);
        }
        // The header map may be null, which getHeader handles by returning "".
        headers = JsonUtils2.jsonToMap(rawJson.optString(SigL360.d(94310)));
        this.sign = rawJson.optString(SigL360.d(94311));
        pageIndex = rawJson.optInt(SigL360.d(94312), 1);
        pageSize = rawJson.optInt(SigL360.d(94313), 0);
        pageCount = rawJson.optInt(SigL360.d(94314), 0);
        sortIndex = rawJson.optInt(SigL360.d(94315), 0);
        extraFlag = rawJson.optInt(SigL360.d(94316), 0);
        extraData = rawJson.optString(SigL360.d(17861), "");
    }

    /**
     * Wraps a JSON string in a JsonParams config and stores it in the slot chosen by the flag;
     * empty input returns early and a parse failure leaves the slot unchanged.
     */
    private void parseConfig(String configRawStr, boolean isForFallback) {
        if (TextUtils.isEmpty(configRawStr)) {
            return;
        }
        try {
            JSONObject rawConfigJson = new JSONObject(configRawStr);
            final AdConfig3 config = new JsonParams(rawConfigJson);
            if (isForFallback) {
                fallbackConfig = config;
            } else {
                this.adConfig = config;
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Each object entry of the children array is run through create, so a child gets its own
     * subclass and may hold children of its own. children stays null, not empty, when the array is
     * missing, empty or yields no valid child.
     */
    private void parseChildren(JSONObject rawJson, long createTime, AdRequest2 request, AdConfig2 config) {
        JSONArray array = rawJson.optJSONArray(SigL360.d(2419));
        List<AdResult> adList = null;
        if ((array != null) && (array.length() > 0)) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject adJson = array.optJSONObject(i);
                if (adJson == null) {
                    continue;
                }
                // Children share the parent's creation time, request and environment rather than
                // taking their own.
                AdItem child = AdItem.create(createTime, request, config, adJson);
                if (child != null) {
                    if (adList == null) {
                        adList = new ArrayList<>();
                    }
                    // Overwrites whatever level the child parsed from its own JSON, after its
                    // constructor has already decided from that value whether to parse children.
                    child.adLevel = adLevel;
                    adList.add(child);
                } else {
                    // A child entry whose type create rejects is reported and skipped; the
                    // remaining entries are still processed.
                    AdEventReporter.reportFailure(1005, 10205, SigL360.d(94317));
                }
            }
        }
        this.children = adList;
    }

    /**
     * Returns the packageName field; the title text is returned by getTitleText.
     */
    @Override
    public final String getTitle() {
        return packageName;
    }

    @Override
    public final String getDeepLink() {
        return deepLink;
    }


    @Override
    public final AppInfo2 getImageInfo() {
        return imageInfo;
    }

    @Override
    public final Media[] getIcons() {
        return icons;
    }

    @Override
    public final Media[] getImages() {
        return images;
    }

    @Override
    public final Media[] getVideos() {
        return videos;
    }

    @Override
    public final Media[] getEndCards() {
        return endCards;
    }

    @Override
    public final List<ExtraInfo> getTags() {
        return tags;
    }

    @Override
    public final String getCategory() {
        return category;
    }

    @Override
    public final String getAdvertiser() {
        return advertiser;
    }

    /**
     * With a positive expiry time and the expired mark set, wall-clock time decides; otherwise the
     * item expires ttl seconds after load. Example: ttl 30 loaded at elapsed 10,000 ms is expired
     * from 40,000 ms on, and ttl 0 is expired at once, since 0 >= 0.
     */
    @Override
    public final boolean isExpired() {
        if (expired && (expireTime > 0)) {
            return System.currentTimeMillis() > expireTime;
        }
        return SystemClock.elapsedRealtime() - loadTime >= (ttl * 1000L);
    }

    /**
     * For explicit expiry the start is rebuilt as expireTime minus ttl: expireTime 1,000,060,000
     * with ttl 60 gives a start of 1,000,000,000, so at 1,000,030,000 the age is 30,000 ms.
     * Negative results are clamped to 0.
     */
    @Override
    public final long getAliveTime() {
        long aliveTime;
        if (expired && (expireTime > 0)) {
            long createTime = expireTime - (ttl * 1000L);
            if (createTime > 0) {
                aliveTime = System.currentTimeMillis() - createTime;
            } else {
                aliveTime = 0;
            }
        } else {
            aliveTime = SystemClock.elapsedRealtime() - loadTime;
        }
        if (aliveTime > 0) {
            return aliveTime;
        } else {
            return 0;
        }
    }

    @Override
    public final long getTtl() {
        return ttl;
    }

    @Override
    public final String getTrackingUrl() {
        return trackingUrl;
    }

    @Override
    public final TemplateConfig getVideoInfo() {
        return videoInfo;
    }

    @Override
    public final ClickConfig getPlayConfig() {
        return playConfig;
    }

    @Override
    public final int getAdLevel() {
        return adLevel;
    }

    @Override
    public final String getRequestId() {
        return requestId;
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    /**
     * Applies the value staged by setPriority; calling it before any setPriority sets priority to
     * 0.
     */
    @Override
    public final void resetPriority() {
        priority = pendingPriority;
    }

    @Override
    public final void markReported() {
        reported = true;
    }

    @Override
    public final boolean isReported() {
        return reported;
    }

    @Override
    public final int getRetryCount() {
        return retryCount;
    }

    @Override
    public final int getRankPosition() {
        return rankPosition;
    }

    @Override
    public final int getRankValue() {
        return rankValue;
    }

    @Override
    public final ResultHolder getAdSource() {
        return adSource;
    }

    /**
     * Comes from the shared AdManager instance, so it is the same for every item.
     */
    @Override
    public final long getServerTime() {
        return AdManager.instance.getServerTime();
    }

    /**
     * Without force only the first call takes effect, e.g. setRank(3, 10, false) then setRank(1,
     * 5, false) leaves position 3 and value 10.
     */
    @Override
    public final void setRank(int position, int value, boolean force) {
        if (!rankSet || force) {
            rankSet = true;
            this.rankPosition = position;
            this.rankValue = value;
        }
    }

    @Override
    public final void setExpireTime(long time) {
        this.expireTime = time;
    }

    @Override
    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public final void setAdConfig(AdConfig3 config) {
        this.adConfig = config;
    }

    @Override
    public final void setAdSource(ResultHolder holder) {
        this.adSource = holder;
    }

    @Override
    public final void setLoadSuccess(boolean success) {
        loadState = success ? 1 : 2;
    }

    /**
     * True when any bit of the argument is set in flags, e.g. flags 0b101000 with flag 32 gives
     * true and with flag 16 gives false.
     */
    @Override
    public final boolean hasFlag(int flag) {
        return (flags & flag) > 0;
    }

    @Override
    public final long getCreateTime() {
        return createTime;
    }

    @Override
    public final AdRequest2 getAdHost() {
        return adHost;
    }

    /**
     * Prefers the item's own non-empty app name, falling back to the environment's id.
     */
    @Override
    public final String getEnvId() {
        if (!StringUtils2.isEmpty(this.appName)) {
            return appName;
        }
        return adEnv.getEnvId();
    }

    @Override
    public final boolean isDisplayFullScreen() {
        return displayType == 1;
    }

    @Override
    public final int getRenderStatus() {
        return renderStatus;
    }

    @Override
    public final int getClickStatus() {
        return clickStatus;
    }

    @Override
    public final JSONObject getRawJson() {
        return rawJson;
    }

    @Override
    public final void markExpired() {
        expired = true;
    }

    @Override
    public final boolean isExpiredFlag() {
        return expired;
    }

    @Override
    public final double getScore() {
        return score;
    }

    @Override
    public final int getNetworkType() {
        return adEnv.getNetworkType();
    }

    /**
     * Network type 2 is treated as Wi-Fi; every other value returns false.
     */
    @Override
    public final boolean isWifi() {
        return adEnv.getNetworkType() == 2;
    }

    @Override
    public final boolean isCanStart() {
        return isTypeMatched;
    }

    @Override
    public final List<AdResult> getChildren() {
        return children;
    }

    @Override
    public final String getSign() {
        return sign;
    }

    @Override
    public final int getPageIndex() {
        return pageIndex;
    }

    @Override
    public final int getPageSize() {
        return pageSize;
    }

    @Override
    public final int getPageCount() {
        return pageCount;
    }

    @Override
    public boolean isAutoPlay() {
        return this.autoPlay == 1;
    }

    @Override
    public final int getSortIndex() {
        return this.sortIndex;
    }

    @Override
    public final int getExtraFlag() {
        return extraFlag;
    }

    @Override
    public final String getExtraData() {
        return extraData;
    }

    @Override
    public final String getEnvName() {
        return adEnv.getEnvName();
    }

    /**
     * Never returns null: a null key, a null map or a missing entry all give "".
     */
    @Override
    public final String getHeader(String key) {
        if (key == null) {
            return "";
        }
        String value = headers != null ? headers.get(key) : "";
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Only stages the value; resetPriority must follow before getPriority reflects it.
     */
    @Override
    public final void setPriority(int priority) {
        pendingPriority = priority;
    }

    @Override
    public final String getEnvVersion() {
        return adEnv.getEnvVersion();
    }

    @Override
    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public final AdConfig2 getEnv() {
        return adEnv;
    }

    @Override
    public final void setRenderStatus(int renderStatus) {
        this.renderStatus = renderStatus;
    }

    @Override
    public final AdConfig3 getAdConfig() {
        return adConfig;
    }

    @Override
    public final void setClickStatus(int clickStatus) {
        this.clickStatus = clickStatus;
    }

    @Override
    public final AdConfig3 getFallbackConfig() {
        return fallbackConfig;
    }

    // The click-tracking info, which a video ad also tags with its creative id.
    protected final CryptoState reportInfo() {
        return clickTracker;
    }

    /**
     * Exposes the same click-tracking object as reportInfo, typed as AdInfo2.
     */
    @Override
    public final AdInfo2 getTracker() {
        return clickTracker;
    }

    @Override
    public final int getFlagValue() {
        return loadState;
    }

    /**
     * False when no primary config is set; otherwise true only when one config integer equals 5.
     * The fallback config is not consulted.
     */
    @Override
    public final boolean isCloseEnabled() {
        if (adConfig == null) {
            return false;
        }
        return adConfig.getInt(SigL360.d(19741)) == 5;
    }

    /**
     * Returns the appId field, not packageName.
     */
    @Override
    public final String getPackageName() {
        return appId;
    }

    @Override
    public final boolean hasCloseButton() {
        return hasClose;
    }

    @Override
    public final boolean hasSkipButton() {
        return skipButton;
    }

    @Override
    public final String getLandingUrl() {
        return landingUrl;
    }

    @Override
    public final String getAdMarkup() {
        return adMarkup;
    }

    @Override
    public final String getButtonText() {
        return buttonText;
    }

    @Override
    public final String getDspName() {
        return dspName;
    }

    @Override
    public final String getBrandName() {
        return brandName;
    }

    @Override
    public final TrackingInfo getExtInfo() {
        return extInfo;
    }

    @Override
    public final String getTitleText() {
        return title;
    }

    /**
     * Uses the description first, then the subtitle from extInfo, and otherwise the empty
     * description.
     */
    @Override
    public String getDisplayTitle() {
        if (!StringUtils2.isEmpty(desc)) {
            return desc;
        }
        if ((extInfo != null) && !StringUtils2.isEmpty(extInfo.getSubtitle())) {
            return extInfo.getSubtitle();
        }
        return desc;
    }

    /**
     * Uses iconUrl first, then the icon URL from extInfo, and otherwise the empty iconUrl.
     */
    @Override
    public String getDisplayDesc() {
        if (!StringUtils2.isEmpty(iconUrl)) {
            return iconUrl;
        }
        if ((extInfo != null) && !StringUtils2.isEmpty(extInfo.getIconUrl())) {
            return extInfo.getIconUrl();
        }
        return iconUrl;
    }

    @Override
    public final String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public final String getAdType() {
        return adType;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final long getDuration() {
        return duration;
    }
}
