package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

/**
 * Questions the SDK asks about an ad, answered from its model.
 */
public final class AdModelUtils {

    /** An ad that carries its own code id: its clicks go out under the render's tag, else under the slot type's. */
    public static boolean shouldUseCodeId(AdModel ad) {
        return ad != null && ad.getCodeInfo() != null && !TextUtils.isEmpty(ad.getCodeInfo().getCodeId());
    }

    /** An ad that plays a video. */
    public static boolean isVideo(AdModel ad) {
        return ad != null && !TextUtils.isEmpty(ad.getVideoUrl());
    }

    /** An ad left out of viewability measurement. */
    public static boolean isExcluded(AdModel ad) {
        return ad != null && ad.isViewabilityExcluded();
    }

    /** An ad whose tracking is on. */
    public static boolean isTrackable(AdModel ad) {
        return ad != null && !ad.isTrackingDisabled();
    }

    /** An ad whose landing page may be loaded ahead. */
    public static boolean canPreload(AdModel ad) {
        return ad != null && ad.isPreloadEnabled() && !TextUtils.isEmpty(ad.getLandingUrl());
    }

    /** The key the page bridge and caches know the ad by. */
    public static String getAdKey(AdModel ad) {
        return ad == null ? "" : ad.getKey();
    }

    public static boolean hasEndCard(AdModel ad) {
        return ad != null && ad.hasEndCard();
    }

    /** The ad as the landing page's bridge reads its material: the ad's own fields (PlayableWidget.buildAdInfo). */
    public static org.json.JSONObject getMaterialData(AdModel ad) {
        return ad == null ? new org.json.JSONObject() : ad.toJson(false);
    }

    /** 1 for a playable ad, 0 for any other (the page's playable and end card types). */
    public static int getPlayableType(AdModel ad) {
        return ad != null && ad.isPlayable() ? 1 : 0;
    }

    public static int getRenderType(AdModel ad) {
        return ad == null ? 0 : ad.getRenderType();
    }

    public static int getRewardType(AdModel ad) {
        return ad == null ? 0 : ad.getRewardType();
    }

    /** A reward earned by time on the ad's landing page. */
    public static boolean isTimedReward(AdModel ad) {
        return ad != null && ad.isTimedReward();
    }

    public static boolean requiresLandingLoad(AdModel ad) {
        return ad != null && ad.isLandingLoadRequired();
    }

    /** The screen is still up: neither finishing nor destroyed. */
    public static boolean isActive(android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
    /*
     * For component.reward.countdown.RewardWebController (the reward screen's end card page): the ad's
     * switches for that page. The tree names none of them: each is the ad's own plain key, off unless the ad sets it.
     */

    /** The page counts the reward down itself (the screen's countdown starts when the page shows). */
    public static boolean isPageCountdown(AdModel ad) {
        return ad != null && ad.getFlag("page_countdown");
    }

    /** The page loads without the offline package loader. */
    public static boolean isOfflinePackageOff(AdModel ad) {
        return ad != null && ad.getFlag("offline_package_off");
    }

    /** The end card page is kept even where the ad skips its end card. */
    public static boolean keepsEndCardPage(AdModel ad) {
        return ad != null && ad.getFlag("keep_end_card_page");
    }

    /** The ad shows no end card page. */
    public static boolean isEndCardSkipped(AdModel ad) {
        return ad != null && ad.getFlag("skip_end_card");
    }

    /** The ad is its page alone: no end card and no page report at the end. */
    public static boolean isPageOnly(AdModel ad) {
        return ad != null && ad.getFlag("page_only");
    }

    /** The page's load report is not sent when the screen goes. */
    public static boolean isPageReportOff(AdModel ad) {
        return ad != null && ad.getFlag("page_report_off");
    }

    /** A lifted touch on the page checks the reward. */
    public static boolean verifiesOnTouch(AdModel ad) {
        return ad != null && ad.getFlag("verify_on_touch");
    }

    /** Every tap on the page hands its data on, not only the first. */
    public static boolean reportsEachTap(AdModel ad) {
        return ad != null && ad.getFlag("report_each_tap");
    }

    /** Taps on the page send no click report. */
    public static boolean isTapReportOff(AdModel ad) {
        return ad != null && ad.getFlag("tap_report_off");
    }

    /** The page itself verifies the reward. */
    public static boolean rewardsOnPage(AdModel ad) {
        return ad != null && ad.getFlag("reward_on_page");
    }

    /** A page the ad brings from outside: it gets no visibility events and its address is kept as given. */
    public static boolean isThirdPartyPage(AdModel ad) {
        return ad != null && ad.getFlag("third_party_page");
    }

    /** The page's address is the video's page (VideoInfo.getPageUrl) and its load waits for the screen. */
    public static boolean usesVideoPage(AdModel ad) {
        return ad != null && ad.getFlag("video_page");
    }

    /** The page the ad shows from its own files instead of an address ("" for none). */
    public static String getLocalPage(android.content.Context context, AdModel ad) {
        return ad == null ? "" : ad.getExtraValue("local_page");
    }

    /** The ad has an end card page (its web address). */
    public static boolean hasWebPage(AdModel ad) {
        return ad != null && !TextUtils.isEmpty(ad.getWebUrl());
    }

    /** The ad's end card is a template (RewardInteractionLoader renders it), not a web page. */
    public static boolean hasTemplateEndCard(AdModel ad) {
        return ad != null && ad.getEndCardConfig() != null;
    }

    /** An interaction type that downloads the ad's app (4, ClickActionHandler's). */
    public static boolean isDownloadType(int interactionType) {
        return interactionType == 4;
    }
}
