package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

/**
 * What kind of ad a model is. The slot kinds are told by the tag the ad's events go under: splash, banner and feed
 * ads by the tags that landingpage.PreloadManager2 gives their preloads (the same hidden names); a native ad's tag
 * stands nowhere in the tree, so "native" is this class's own.
 */
public class AdTypeChecker {

    public static boolean isSplashAd(AdModel ad) {
        return StringDecoder.d(8804).equals(AdUtils.getEventTag(ad));
    }

    public static boolean isBannerAd(AdModel ad) {
        return StringDecoder.d(5995).equals(AdUtils.getEventTag(ad));
    }

    public static boolean isFeedAd(AdModel ad) {
        return StringDecoder.d(8806).equals(AdUtils.getEventTag(ad));
    }

    public static boolean isNativeAd(AdModel ad) {
        return "native".equals(AdUtils.getEventTag(ad));
    }

    /** An ad that opens its app by a deep link scheme (AdWebViewClient compares the page's scheme with it). */
    public static boolean isDeepLinkAd(AdModel ad) {
        return ad != null && !TextUtils.isEmpty(ad.getDeepLinkScheme());
    }

    /** Whether a click on the ad may be reported: an ad whose tracking is on. */
    public static boolean canReportClick(AdModel ad) {
        return AdModelUtils.isTrackable(ad);
    }

    /** Whether the ad's template events may go out (report.AdEventLogger): an ad whose tracking is on. */
    public static boolean check(AdModel ad) {
        return AdModelUtils.isTrackable(ad);
    }

    /** An ad that opens a landing page. */
    public static boolean isLandingType(AdModel ad) {
        return ad != null && !TextUtils.isEmpty(ad.getLandingUrl());
    }

    /** An ad that goes straight to its target address. */
    public static boolean isDirectType(AdModel ad) {
        return ad != null && !TextUtils.isEmpty(ad.getTargetUrl());
    }
}
