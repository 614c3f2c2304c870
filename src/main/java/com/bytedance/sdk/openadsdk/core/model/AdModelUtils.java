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
}
