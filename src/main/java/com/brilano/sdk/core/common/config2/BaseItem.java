/*
 * Holds the display, tracking and app values of one advertised item as a serializable bean.
 * Subclasses bind a concrete AdMeta type T for collectTexts, collectUrls and getFooterFor. Values
 * enter through setters and leave through getters unchanged, and only a few methods derive
 * anything. isDisplayable combines the display mode, the target's interaction type, the app
 * package and the content, and resolveDisplayType adds a test of the target's action type on top
 * of it. isComplete checks four text fields, and getReportDataArray parses the stored report text
 * on demand. In display mode 2, setTarget must come before isDisplayable, because that path reads
 * the target.
 */
package com.brilano.sdk.core.common.config2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.SigL360;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public abstract class BaseItem<T extends AdMeta> implements Serializable {
    /**
     * MODE_SINGLE and MODE_MULTI have the values 1 and 2 that isDisplayable tests on displayMode;
     * a display mode with any other value always makes isDisplayable return false.
     */
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    /**
     * STATUS_SKIPPED has the value 4, which is what isStateFinal compares the state field against.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_SKIPPED = 4;
    public static final int MAX_RETRIES = 10;
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_REMOTE = 2;
    private boolean visible;
    protected String title;
    protected String subtitle;
    protected String headline;
    protected String subheadline;
    /**
     * Java serialization skips this transient bitmap, so a deserialized item has a null image
     * until setImage is called again.
     */
    protected transient Bitmap image;
    /**
     * The field is typed as AdMeta rather than T, so setTarget accepts any AdMeta. isDisplayable,
     * resolveDisplayType and getTargetSummary all read it.
     */
    protected AdMeta target;
    private String eventId;
    protected String label;
    protected String keyword;
    /**
     * This starts at 0, which isDisplayable treats as not displayable until setDisplayMode
     * supplies 1 or 2.
     */
    protected int displayMode;
    protected String content;
    protected String body;
    protected String iconText;
    private String sessionId;
    protected String iconText2;
    protected int width;
    protected int height;
    protected int index;
    protected int position;
    private String traceId;
    protected int score;
    protected int level;
    protected long duration;
    protected int priority;
    protected String actionUrl;
    protected String previewUrl;
    private int rank;
    protected String detailUrl;
    private int sortOrder;
    private String sortLabel;
    protected String vendor;
    protected String brand;
    protected String region;
    private String source;
    protected String version;
    /**
     * Kept as raw JSON text; getReportDataArray parses it afresh on every call instead of caching
     * the array.
     */
    private String reportData;
    protected String cacheKey;
    private String extraData;
    protected String appName;
    protected String appId;
    protected String versionCode;
    protected String iconUrl;
    protected String thumbUrl;
    protected String downloadUrl;
    protected String footer;
    protected String imgUrl;
    protected String link;
    protected String appPackage;
    protected String category;
    protected String summary;
    protected String channel;
    protected String tag;
    protected int type;
    protected int state;
    protected int count;
    protected String code;
    protected int displayOrder;
    protected String hint;
    protected String caption;
    protected String detail;
    /**
     * Starts at -1 rather than 0, so an unset code differs from a stored 0.
     */
    protected int errorCode = -1;
    protected boolean finished = false;
    /**
     * link0, link1 and secondaryText start as empty strings, so their getters return non-null
     * until a setter is passed null.
     */
    private String link0 = "";
    private String link1 = "";
    protected String secondaryText = "";

    /**
     * The private accessors here and below can only be called inside BaseItem; subclasses reach
     * these values through the protected fields.
     */
    private void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    private void setDuration(long duration) {
        this.duration = duration;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    private int getWidth() {
        return width;
    }

    private void setCode(String code) {
        this.code = code;
    }

    private void setFinished(boolean finished) {
        this.finished = finished;
    }

    private int getHeight() {
        return height;
    }

    private int getDisplayMode() {
        return displayMode;
    }

    public final String getContent() {
        return content;
    }

    /**
     * True only for a non-empty match. TextUtils.equals treats two nulls as equal, so the isEmpty
     * test keeps a null or empty argument from matching an unset appPackage. For example, null
     * against null gives false, and "a.b" against "a.b" gives true.
     */
    private boolean matchesPackage(String appPackage) {
        return TextUtils.equals(this.appPackage, appPackage) && !TextUtils.isEmpty(appPackage);
    }

    private String getBody() {
        return body;
    }

    private void setVendor(String vendor) {
        this.vendor = vendor;
    }

    private String getSubheadline() {
        return subheadline;
    }

    private void setBrand(String brand) {
        this.brand = brand;
    }

    private int getDisplayOrder() {
        return displayOrder;
    }

    private String getHint() {
        return hint;
    }

    private String getDownloadUrl() {
        return downloadUrl;
    }

    private String getCategory() {
        return category;
    }

    private int getCount() {
        return count;
    }

    private String getCode() {
        return code;
    }

    private int getPriority() {
        return priority;
    }

    private long getDuration() {
        return duration;
    }

    private boolean isVisible() {
        return visible;
    }

    private int getErrorCode() {
        return errorCode;
    }

    public final int getIndex() {
        return index;
    }

    private int getPosition() {
        return position;
    }

    private String getPreviewUrl() {
        return previewUrl;
    }

    /**
     * Only state 4 counts; every other state, including the starting 0, gives false.
     */
    private boolean isStateFinal() {
        return state == 4;
    }

    private String getDetailUrl() {
        return detailUrl;
    }

    private boolean isFinished() {
        return finished;
    }

    private int getRank() {
        return rank;
    }

    private int getSortOrder() {
        return sortOrder;
    }

    private String getSortLabel() {
        return sortLabel;
    }

    /**
     * Returns 3 when the target has action type 1 and a non-empty action target, and also has an
     * app package if its interaction type is 1. Otherwise it returns 2 when isDisplayable holds,
     * else 1. For example, action type 1 with interaction type 1 and an empty appPackage falls
     * through to isDisplayable. The returned 1 to 3 share their values with ItemKind's constants.
     */
    private int resolveDisplayType() {
        AdMeta target = this.target;
        if (target != null && target.getActionType() == 1 && !TextUtils.isEmpty(this.target.getActionTarget())
                && (this.target.getInteractionType() != 1 || !TextUtils.isEmpty(appPackage))) {
            return 3;
        }
        // This is reached with a null target too; in display mode 2, isDisplayable then reads that
        // target, so it must have been set.
        if (isDisplayable()) {
            return 2;
        }
        return 1;
    }

    public final String getRegion() {
        return region;
    }

    private String getSource() {
        return source;
    }

    public final String getVersion() {
        return version;
    }

    /** Parses the report data as a JSON array, or returns null if it is empty or malformed. */
    private JSONArray getReportDataArray() {
        // Null or empty text returns null without any parse attempt.
        if (!TextUtils.isEmpty(reportData)) {
            try {
                return new JSONArray(reportData);
            } catch (Throwable e) {
                // Any parse failure ends here as null, including text that is a JSON object rather
                // than an array.
                return null;
            }
        }
        return null;
    }

    private String getReportData() {
        return reportData;
    }

    private String getCacheKey() {
        return cacheKey;
    }

    public abstract int getItemType();

    public final void setImage(Bitmap image) {
        this.image = image;
    }

    public final void setTarget(AdMeta target) {
        this.target = target;
    }

    public final String getSecondaryText() {
        return secondaryText;
    }

    public final void setLink1(String link1) {
        this.link1 = link1;
    }

    /**
     * Returns an empty string rather than null when no target is set. With a target, it passes
     * through whatever getActionTarget gives, null included.
     */
    public final String getTargetSummary() {
        AdMeta target = this.target;
        if (target != null) {
            return target.getActionTarget();
        }
        return "";
    }

    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public final String getVendor() {
        return vendor;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getBrand() {
        return brand;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getExtraData() {
        return extraData;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setReportData(String reportData) {
        this.reportData = reportData;
    }

    public final String getHeadline() {
        return headline;
    }

    /**
     * The item to read is passed in and is separate from the stored target; each subclass decides
     * which of its texts to gather.
     */
    public abstract List<String> collectTexts(T item);

    public final void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public final void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public final String getIconText() {
        return iconText;
    }

    public abstract List<String> collectUrls(T item);

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final String getIconText2() {
        return iconText2;
    }

    /**
     * Unlike the final getFooter, this is overridable. The base version ignores the item and
     * returns the stored footer.
     */
    public String getFooterFor(T item) {
        return footer;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public final void setIconText2(String iconText2) {
        this.iconText2 = iconText2;
    }

    /** Decides from the display mode and the target's interaction type whether the content can be shown. */
    public final boolean isDisplayable() {
        // kind starts at 2 and only a matching case 50 leaves it there; every unmatched hash or
        // failed equals sets -1.
        int kind = 2;
        int displayMode = this.displayMode;
        // Mode 1 is displayable regardless of target, package or content.
        if (displayMode == 1) {
            return true;
        }
        if (displayMode == 2) {
            // Turns the integer interaction type into its decimal text. The target must be
            // non-null at this point.
            String interactionType = String.valueOf(target.getInteractionType());
            // A one-character string's hashCode is its char code, for example 48 for the digit 0,
            // so cases 48 to 52 pick out single characters. Each case then confirms with equals
            // against a looked-up constant, because different strings can share a hash.
            switch (interactionType.hashCode()) {
                case 48:
                    if (!interactionType.equals(SigL360.d(1183))) {
                        kind = -1;
                        break;
                    }
                    kind = 0;
                    break;
                case 49:
                    if (!interactionType.equals(SigL360.d(21))) {
                        kind = -1;
                        break;
                    }
                    kind = 1;
                    break;
                // On a match there is no assignment, because kind already holds 2.
                case 50:
                    if (!interactionType.equals(SigL360.d(1843))) {
                        kind = -1;
                    }
                    break;
                case 51:
                    if (!interactionType.equals(SigL360.d(5286))) {
                        kind = -1;
                        break;
                    }
                    kind = 3;
                    break;
                case 52:
                    if (!interactionType.equals(SigL360.d(704))) {
                        kind = -1;
                        break;
                    }
                    kind = 4;
                    break;
                default:
                    kind = -1;
                    break;
            }
            // Kinds 0, 2 and 4 need an empty appPackage and non-empty content, while kinds 1 and 3
            // need only non-empty content. For example, with content "x" and appPackage "p", kind
            // 1 gives true and kind 0 gives false.
            switch (kind) {
                case 0:
                case 2:
                case 4:
                    if (TextUtils.isEmpty(appPackage) && !TextUtils.isEmpty(content)) {
                        return true;
                    }
                    break;
                case 1:
                case 3:
                    return !TextUtils.isEmpty(content);
                default:
                    break;
            }
        }
        // Reached for display modes other than 1 and 2, for kind -1, and for kinds 0, 2 and 4
        // whose package or content test fails.
        return false;
    }

    public final String getLabel() {
        return label;
    }

    public final void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final AdMeta getTarget() {
        return target;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public abstract String getItemName();

    public final void setState(int state) {
        this.state = state;
    }

    public final void setSubheadline(String subheadline) {
        this.subheadline = subheadline;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final String getVersionCode() {
        return versionCode;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getFooter() {
        return footer;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public final String getImgUrl() {
        return imgUrl;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final String getLink() {
        return link;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final String getAppPackage() {
        return appPackage;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public final String getTag() {
        return tag;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final int getType() {
        return type;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final int getState() {
        return state;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Null and "" both count as no package, the same test isDisplayable and resolveDisplayType
     * apply to appPackage.
     */
    public final boolean hasAppPackage() {
        return !TextUtils.isEmpty(appPackage);
    }

    public final String getCaption() {
        return caption;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final String getDetail() {
        return detail;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getActionUrl() {
        return actionUrl;
    }

    public final void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public final Bitmap getImage() {
        return image;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * All four of detail, caption, title and subtitle must be non-empty; a single null or "" makes
     * this false. Other text fields such as content play no part.
     */
    public final boolean isComplete() {
        return !TextUtils.isEmpty(detail) && !TextUtils.isEmpty(caption) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle);
    }

    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * The base item never reports itself skippable; this method is not final, so a subclass can
     * override it.
     */
    public boolean canSkip() {
        return false;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final int getScore() {
        return score;
    }

    public final void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public final int getLevel() {
        return level;
    }

    public final void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final String getLink0() {
        return link0;
    }

    public final void setSortLabel(String sortLabel) {
        this.sortLabel = sortLabel;
    }

    public final String getLink1() {
        return link1;
    }

    public final void setLink0(String link0) {
        this.link0 = link0;
    }

    /**
     * Holds only the constants 1 to 3, the same range resolveDisplayType returns.
     */
    public static final class ItemKind {
        public static final int KIND_FIRST = 1;
        public static final int KIND_SECOND = 2;
        public static final int KIND_THIRD = 3;
    }

    // Plain: what the reporter (AdReporter) and the media view read from an item.
    // No parser in the tree fills them (the server's keys are hidden), so each keeps its starting value.
    private ItemSetting setting;
    protected String provider;
    /**
     * These private fields have getters but no setters in this class, so subclasses can read them
     * only through the getters and cannot assign them directly.
     */
    private String unitId;
    private String requestUrl;
    private String creativeId;
    private String offerId;
    private String creativeType;
    protected String description;
    private String endCardUrl;
    private String videoPath;
    private String imagePath;
    private String htmlPath;
    private int resourceType;
    protected String tertiaryText;

    /** The item's display setting, as the reporter and the full-screen activity read it; null until one is given. */
    public ItemSetting getSetting() {
        return setting;
    }

    /** The item's provider address (AdCandidate lists it among its texts and addresses; the media view shows it as the icon). */
    public String getProvider() {
        return provider;
    }

    // What only a concrete item holds (AdCandidate's own values); the reporter reads them. Other
    // items (the mixed native ad, the placement's own ad) hold none of them.
    public int getSourceType() {
        return 0;
    }

    public String getLandingUrl() {
        return null;
    }

    public String getVideoUrl() {
        return null;
    }

    public String getDeepLink() {
        return null;
    }

    public String getErrorMessage() {
        return null;
    }

    /** The package of the advertised app. */
    public String getPackageName() {
        // Reads the same appPackage field as getAppPackage, but unlike that final getter it can be
        // overridden.
        return appPackage;
    }

    /**
     * Reads the same imgUrl field as the final getImgUrl, but a subclass can override this one.
     */
    public String getImageUrl() {
        return imgUrl;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getOfferId() {
        return offerId;
    }


    public String getCreativeType() {
        return creativeType;
    }


    public String getDescription() {
        return description;
    }


    public String getEndCardUrl() {
        return endCardUrl;
    }


    public String getVideoPath() {
        return videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }

    // What AdViewBinder's domain line reads (an own ad's item is its content). The
    // domain and warning texts are plain fields nothing in the tree sets, so they stay empty and
    // the line stays hidden; the source is the item's own source.
    private String domain;
    private String warning;

    public String getDomain() {
        return domain;
    }

    public String getWarning() {
        return warning;
    }

    /**
     * Returns the same source field that setSource writes, so getAdFrom and getSource give one
     * value.
     */
    public String getAdFrom() {
        return source;
    }

    // Plain: what the mixed native ad (MixNativeAd) sets from its offer beside the
    // members above; nothing in the tree reads the app-info values yet.
    private String publisher;
    /**
     * publisher and the three app-info addresses are private and have setters below but no getter
     * in this class.
     */
    private String appPrivacyUrl;
    private String appPermissionUrl;
    private String functionUrl;
    private boolean cacheEnabled;
    private boolean cacheKept;

    /**
     * Writes the protected description field that getDescription returns, so subclasses can also
     * assign it directly.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setAppPrivacyUrl(String appPrivacyUrl) {
        this.appPrivacyUrl = appPrivacyUrl;
    }

    public void setAppPermissionUrl(String appPermissionUrl) {
        this.appPermissionUrl = appPermissionUrl;
    }

    /** Whether the item's files are cached, and whether they are kept after its show (BaseATActivity cleans the disk cache otherwise); nothing sets them. */
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isCacheKept() {
        return cacheKept;
    }

    /**
     * Stores the function address alongside the privacy and permission addresses, write-only here
     * like them.
     */
    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }
}
