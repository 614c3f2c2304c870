package com.belrenor.adextra;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;

/**
 * Ad record that builds per-format material URL lists and holds the expiry and autoplay flags.
 */
public final class AdData extends BaseAdData {
    /** The ad's source and media source (adview.MraidContainerBridge and PlayerStatsReporter copy them into their records); no JSON key in the part fills them. */
    public String sourceId;
    public String mediaSourceId;
    public String mediaSourceName;
    public int showLimit;
    /** The wrapper document a play-mode-2 offer is resolved from (AdLoader2.loadAdResources); its offer JSON key is not in this part. */
    public String adMarkup;
    /** What a state-7 offer opens (ad.state.OfferStateUpdater); its offer JSON key is not in this part. */
    public String fallbackTarget;
    public int preloadFlag;
    public int renderType;
    // The counted-event key pair and extra value EventInserter stores for the ad.
    public String itemKey;
    public String groupKey;
    public String extra;
    public long cacheTime;
    public int materialType;
    public String endCardUrl;
    public AdExtraInfo extraInfo;
    public String placementId;
    public int autoPlayWifiFullScreen;
    public int autoPlayMobileFullScreen;
    public int autoPlayWifi;
    public int autoPlayMobile;
    public String offerId;
    public String campaignId;
    public String creativeId;
    public String unitId;
    public String trackingData;
    public int minDuration;
    public int maxDuration;
    public long expireTimeMillis;
    public String extraData;
    // Reported with the wrapper load events (TrackingListener); nothing in the part fills it.
    public String sequence;
    /**
     * Empty until buildMaterialList fails. It then holds the collected missing-asset messages,
     * minus their last character.
     */
    public String failReason = "";
    public int orientationType = 1;

    @Override
    public final String getFailReason() {
        return this.failReason;
    }

    @Override
    public final ArrayList collectMaterials(AdSettings2 settings, boolean playFlag) {
        return buildMaterialList((AdConfig2) settings);
    }

    /**
     * Returns the URLs to fetch for config.format, or null when a required asset is missing. The
     * format is compared as its decimal string.
     */
    public final ArrayList buildMaterialList(AdConfig2 config) {
        boolean hasContent;
        ArrayList urlList = new ArrayList();
        StringBuffer missingLog = new StringBuffer();
        if (TextUtils.equals(String.valueOf(config.format), StringDecoder.d(1183)) && !TextUtils.isEmpty(this.primaryUrl)) {
            urlList.add(this.primaryUrl);
        }
        if (TextUtils.equals(String.valueOf(config.format), StringDecoder.d(21))) {
            // When no download is needed, the static assets are required, and a missing
            // fallbackUrl fails the ad. When a download is needed, the ad starts as having
            // content.
            if (!needsDownload()) {
                if (!TextUtils.isEmpty(this.mainUrl)) {
                    urlList.add(this.mainUrl);
                }
                if (TextUtils.isEmpty(this.fallbackUrl)) {
                    missingLog.append(StringDecoder.d(61738));
                    hasContent = false;
                } else {
                    urlList.add(this.fallbackUrl);
                    hasContent = true;
                }
            } else {
                hasContent = true;
            }
            if (!TextUtils.isEmpty(this.primaryUrl)) {
                urlList.add(this.primaryUrl);
            } else if (config.fallbackEnabled == 1 || config.fallbackMode > 0) {
                if (config.fallbackMode != 1) {
                    if (!TextUtils.isEmpty(this.fallbackUrl)) {
                        if (!urlList.contains(this.fallbackUrl)) {
                            urlList.add(this.fallbackUrl);
                        }
                    } else {
                        missingLog.append(StringDecoder.d(61738));
                        hasContent = false;
                    }
                }
            } else {
                missingLog.append(StringDecoder.d(61736));
                hasContent = false;
            }
        } else {
            hasContent = true;
        }
        if (TextUtils.equals(String.valueOf(config.format), StringDecoder.d(5286))) {
            if (!needsDownload()) {
                if (!TextUtils.isEmpty(this.mainUrl)) {
                    urlList.add(this.mainUrl);
                }
                if (!TextUtils.isEmpty(this.fallbackUrl)) {
                    urlList.add(this.fallbackUrl);
                } else {
                    missingLog.append(StringDecoder.d(61738));
                    hasContent = false;
                }
            }
            // primaryUrl is added here only when autoDownload is 1.
            if (hasPrimaryUrl() && this.autoDownload == 1) {
                urlList.add(this.primaryUrl);
            }
        }
        if (TextUtils.equals(config.format + "", StringDecoder.d(1843))) {
            // Types 1 and 3 need primaryUrl or fallbackUrl. Types 2 and 4 only require endCardUrl
            // and add nothing. Any other type adds nothing and does not fail.
            switch (this.materialType) {
                case 1:
                    if (!TextUtils.isEmpty(this.primaryUrl)) {
                        urlList.add(this.primaryUrl);
                        if (!TextUtils.isEmpty(this.fallbackUrl)) {
                            urlList.add(this.fallbackUrl);
                            break;
                        }
                    } else if (!TextUtils.isEmpty(this.fallbackUrl)) {
                        urlList.add(this.fallbackUrl);
                        break;
                    } else {
                        missingLog.append(StringDecoder.d(61738));
                        hasContent = false;
                        break;
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(this.primaryUrl)) {
                        urlList.add(this.primaryUrl);
                        if (!TextUtils.isEmpty(this.fallbackUrl)) {
                            urlList.add(this.fallbackUrl);
                            break;
                        }
                    } else if (!TextUtils.isEmpty(this.fallbackUrl)) {
                        urlList.add(this.fallbackUrl);
                        break;
                    } else {
                        missingLog.append(StringDecoder.d(61738));
                        hasContent = false;
                        break;
                    }
                    break;
                case 2:
                case 4:
                    if (TextUtils.isEmpty(this.endCardUrl)) {
                        missingLog.append(StringDecoder.d(81758));
                        hasContent = false;
                        break;
                    }
                    break;
            }
        }
        // This format returns null at once when both URLs are empty, whatever hasContent was.
        if (TextUtils.equals(String.valueOf(config.format), StringDecoder.d(704))) {
            if (TextUtils.isEmpty(this.primaryUrl)) {
                if (!TextUtils.isEmpty(this.fallbackUrl)) {
                    urlList.add(this.fallbackUrl);
                } else {
                    missingLog.append(StringDecoder.d(61738));
                    // missingLog was just appended to, so it is non-empty and the substring cannot
                    // go negative.
                    this.failReason = missingLog.substring(0, missingLog.length() - 1);
                    return null;
                }
            } else {
                urlList.add(this.primaryUrl);
                if (!TextUtils.isEmpty(this.fallbackUrl)) {
                    urlList.add(this.fallbackUrl);
                }
            }
        }
        if (hasContent) {
            return urlList;
        }
        // Every path that clears hasContent also appends to missingLog, so the log is non-empty
        // here.
        this.failReason = missingLog.substring(0, missingLog.length() - 1);
        return null;
    }

    /**
     * Picks one of four flags by screen mode and network. Only the value 1 allows autoplay.
     */
    public final boolean isAutoPlayAllowed(boolean fullScreen, boolean onWifi) {
        boolean z = false;
        if (fullScreen) {
            if (onWifi) {
                if (this.autoPlayWifiFullScreen == 1) {
                    z = true;
                }
                return z;
            }
            if (this.autoPlayMobileFullScreen == 1) {
                z = true;
            }
            return z;
        } else if (onWifi) {
            if (this.autoPlayWifi == 1) {
                z = true;
            }
            return z;
        } else {
            if (this.autoPlayMobile == 1) {
                z = true;
            }
            return z;
        }
    }

    @Override
    public final ArrayList collectEndCardUrls(AdSettings2 settings) {
        AdConfig2 config = (AdConfig2) settings;
        ArrayList endCardList = new ArrayList();
        // mainUrl counts as an end card for material type 3 in one format, and for every type
        // except 1 in another.
        if (TextUtils.equals(config.format + "", StringDecoder.d(1843)) && this.materialType == 3 && !TextUtils.isEmpty(this.mainUrl)) {
            endCardList.add(this.mainUrl);
        }
        if (TextUtils.equals(String.valueOf(config.format), StringDecoder.d(704)) && 1 != this.materialType && !TextUtils.isEmpty(this.mainUrl)) {
            endCardList.add(this.mainUrl);
        }
        return endCardList;
    }

    @Override
    public final int getOrientation() {
        // orientationType 1 maps to 2, and any other value maps to 4.
        return this.orientationType == 1 ? 2 : 4;
    }

    public final boolean isExpired() {
        // Expired from expireTimeMillis onward, inclusive. Left at 0, the ad counts as expired.
        return System.currentTimeMillis() >= this.expireTimeMillis;
    }

    /** The ad's ids as a JSON array of text, joined into the feedback report (feedback.SubmitClickListener); no JSON key in the part fills it. */
    public String idListJson;

    /** An MRAID ad: it has the page that the staged preload builds an MRAID view for (IlrdSignalProvider, WebViewLaunchTask). */
    public final boolean isMraid() {
        return !android.text.TextUtils.isEmpty(this.htmlUrl);
    }

    /** How the ad is shown (adshow.SplashAdLoader): 3 a web template (getDisplayType's 3), 2 an MRAID page, else 1 native. */
    public final int getCreativeType() {
        if (getDisplayType() == 3) {
            return 3;
        }
        return isMraid() ? 2 : 1;
    }

    /** Material type 2 is ready to show only once this is set (SplashAdLoader.isAdReady); no JSON key in the part fills it and nothing sets it. */
    public boolean materialReady;

    /**
     * The ad has a page to open, as banner2.BannerView2 tells an interactive ad (its page URL set).
     * The MRAID splash (hasInteraction) and end card (isInteractive) ask it under two names.
     */
    public final boolean isInteractive() {
        return !android.text.TextUtils.isEmpty(this.pageUrl);
    }
}
