/*
 * Holds one ad's fields for the SDK and is Serializable, so an ad can be kept or passed as a
 * whole. Play state and load progress go only through synchronized getters and setters, so threads
 * read the latest value. Subclasses supply the material list, end-card list, fail reason and
 * orientation. needsDownload and getDisplayType decide how an ad is shown from playMode, the
 * request's format and the ad's URLs, and getDisplayType calls needsDownload when its template
 * test fails.
 */
package com.belrenor.adextra;

import android.text.TextUtils;

import com.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseAdData implements Serializable {
    public int playMode;
    public String videoUrl;
    public String title;
    public String description;
    public String iconUrl;
    public int width;
    public int height;
    public boolean muted;
    public int loadProgress;
    public int playState;
    public int clickArea;
    public int priority;
    public long timestamp;
    public int pageType;
    public String imageUrl;
    public String appName;
    public String apkUrl;
    public String appVersion;
    public String brandName;
    public String deepLinkUrl;
    public String clickUrl;
    public String caption;
    public String category;
    public String source;
    public String sourceType;
    public String subtitle;
    public String cacheUrl;
    public String downloadUrl;
    public String extraText;
    public String mainUrl;
    public String tag;
    public String fallbackUrl;
    public String appDetailUrl;
    public String footnote;
    public String primaryUrl;
    public String iconFile;
    public String keyword;
    public String notice;
    public String pageUrl;
    public int autoDownload;
    public int state;
    public int retries;
    public String permissionUrl;
    public String bannerUrl;
    public String splashUrl;
    public String coverUrl;
    public String logoUrlSmall;
    public String posterUrl;
    public String reportUrl;
    /**
     * The request the ad belongs to; needsDownload reads its format whenever playMode is 2, and
     * isTemplateAd and getDisplayType read its flags only after a null check.
     */
    public AdSettings2 adRequest;
    public String scheme;
    public String sourceUrl;
    public int lastState;
    public boolean preloaded;
    public String privacyUrl;
    public String termsUrl;
    public String dislikeUrl;
    // Read from the offer's JSON by OfferParser.parseOffer.
    public String rawJson;
    public String summary;
    public String titleText;
    public String title2;
    public String deeplink;
    public String thumbUrl;
    public String previewUrl;
    public String videoFile;
    public String htmlUrl;
    /** The ad's measurement script (webbridge3.HtmlResourceResolver logs a cached page that can't take it); nothing in this part fills it. */
    public String scriptContent;
    public String adTag;
    public String shareText;
    public String shareUrl;
    public String shareTitle;
    public String shareImage;
    public AdUrlSet material;
    public int templateType;
    public int loadTime;
    public int closeDelay;
    public int skipCount;
    // The ad's ids and load status, as the reports read them.
    public String adId;
    public String requestId;
    public String responseId;
    public int loadCount;
    public String statusCode;
    public String statusMessage;
    public String statusDetail;
    public String sourceName;
    public String sourceVersion;
    /** The tag of the source the ad came through; UrlLauncher prefers its store app. */
    public String sourceTag;

    /**
     * lastState starts at -1, preloaded at false, and the three policy URLs at empty strings
     * rather than null, until something reassigns them.
     */
    public BaseAdData() {
        this.lastState = -1;
        this.preloaded = false;
        this.privacyUrl = "";
        this.termsUrl = "";
        this.dislikeUrl = "";
    }

    /**
     * Synchronized on this object, paired with getPlayState, so a state set on one thread is seen
     * by a reader on another.
     */
    public final synchronized void setPlayState(int i) {
        this.playState = i;
    }

    public abstract ArrayList collectEndCardUrls(AdSettings2 adConfig);

    public abstract ArrayList collectMaterials(AdSettings2 adConfig, boolean z);

    public abstract String getFailReason();

    public abstract int getOrientation();

    /**
     * The base version ignores the request and returns fallbackUrl; a subclass may override it to
     * choose by request.
     */
    public String getFallbackUrl(AdSettings2 adConfig) {
        return this.fallbackUrl;
    }

    public final synchronized int getPlayState() {
        return this.playState;
    }

    public final synchronized void setLoadProgress(int i) {
        this.loadProgress = i;
    }

    public final synchronized int getLoadProgress() {
        return this.loadProgress;
    }

    /**
     * True only when all four of the splash, banner, cover and small logo URLs are non-empty; one
     * missing URL makes it false.
     */
    public final boolean hasAllMedia() {
        return !TextUtils.isEmpty(this.splashUrl) && !TextUtils.isEmpty(this.bannerUrl) && !TextUtils.isEmpty(this.coverUrl) && !TextUtils.isEmpty(this.logoUrlSmall);
    }

    /** Whether the ad's wrapper chain has been read into it (ConfigParser sets preloaded once it has). */
    public final boolean isLoaded() {
        return this.preloaded;
    }

    public final boolean hasPrimaryUrl() {
        return !TextUtils.isEmpty(this.primaryUrl);
    }

    /**
     * The non-empty check means a null or empty argument never matches, even when primaryUrl is
     * also null or empty.
     */
    public final boolean matchesPrimaryUrl(String str) {
        return TextUtils.equals(this.primaryUrl, str) && !TextUtils.isEmpty(str);
    }

    public final boolean isEnded() {
        return this.state == 4;
    }

    /**
     * playMode 1 always needs a download, and any mode other than 1 or 2 never does; only mode 2
     * looks at the format and URLs.
     */
    public final boolean needsDownload() {
        boolean result = true;
        if (this.playMode == 1) {
            return true;
        }
        if (this.playMode != 2) {
            return false;
        }
        // adRequest must be set before this runs for a mode-2 ad, since its format is read here.
        String formatCode = String.valueOf(this.adRequest.format);
        char c = 65535;
        // Each case tests the hash first and then confirms with equals, so a hash match alone
        // never picks a branch; a format matching none leaves c at 65535 and returns false.
        switch (formatCode.hashCode()) {
            case 48:
                if (formatCode.equals(StringDecoder.d(1183))) {
                    c = 0;
                    break;
                }
                break;
            case 49:
                if (formatCode.equals(StringDecoder.d(21))) {
                    c = 1;
                    break;
                }
                break;
            case 50:
                if (formatCode.equals(StringDecoder.d(1843))) {
                    c = 2;
                    break;
                }
                break;
            case 51:
                if (formatCode.equals(StringDecoder.d(5286))) {
                    c = 3;
                    break;
                }
                break;
            case 52:
                if (formatCode.equals(StringDecoder.d(704))) {
                    c = 4;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
            case 2:
            case 4:
                // For these formats a download is needed only when there is no primaryUrl but
                // there is a videoUrl: empty primaryUrl with videoUrl set gives true, while a set
                // primaryUrl gives false.
                if (!TextUtils.isEmpty(this.primaryUrl) || TextUtils.isEmpty(this.videoUrl)) {
                    result = false;
                }
                return result;
            case 1:
            case 3:
                // For these two formats any non-empty videoUrl needs a download, whatever
                // primaryUrl holds.
                return !TextUtils.isEmpty(this.videoUrl);
            default:
                return false;
        }
    }

    public final boolean isTemplateAd() {
        // Null-safe: an ad with no request is never a template ad.
        return this.adRequest != null && this.adRequest.templateFlag == 1;
    }

    public final int getDisplayType() {
        // Type 3 needs renderSwitch 1, a non-empty renderUrl, and either a format other than 1 or
        // a primaryUrl. With renderSwitch 1, renderUrl set, format 1 and no primaryUrl, the test
        // fails and the result is 2 or 1 from needsDownload.
        if (this.adRequest != null && this.adRequest.renderSwitch == 1 && !TextUtils.isEmpty(this.adRequest.renderUrl) && (this.adRequest.format != 1 || !TextUtils.isEmpty(this.primaryUrl))) {
            return 3;
        }
        return needsDownload() ? 2 : 1;
    }

    /** The ad's feedback page data, cached from extraJson's first entry by FeedbackDialog; no JSON key in the part fills either. */
    public String feedbackData;
    public String extraJson;

    /** The ad's measurement verifications, a JSON array of vendor key, script URL and parameters (OmsdkHandler); no JSON key in the part fills it. */
    public String verificationJson;

    /** The device facts the feedback report copies (feedback.SubmitClickListener); no JSON key in the part fills them. */
    public String networkInfo;
    public String connectionType;
    public String batteryLevel;
    public String screenWidth;
    public String screenHeight;
    public String version;
    public String label;
}
