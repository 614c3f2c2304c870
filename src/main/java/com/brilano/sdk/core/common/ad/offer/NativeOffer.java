package com.brilano.sdk.core.common.ad.offer;

import android.graphics.Bitmap;

import com.brilano.sdk.core.api.ATAdAppInfo;

/**
 * A native offer of the mixed-format ads, as MixNativeAd copies it: its texts, images, rating,
 * source lines and app info, and whether it preloads. Written from those reads; a network's offer
 * fills the fields.
 */
public class NativeOffer extends BaseOffer {
    protected boolean preload;
    protected String iconImageUrl;
    protected Double starRating;
    protected String mainImageUrl;
    protected String title;
    protected String callToActionText;
    protected String descriptionText;
    protected String adChoiceIconUrl;
    protected Bitmap adLogo;
    protected String adFrom;
    protected String warning;
    protected String domain;
    protected ATAdAppInfo adAppInfo;

    public boolean isPreload() {
        return preload;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public String getWarning() {
        return warning;
    }

    public String getDomain() {
        return domain;
    }

    public ATAdAppInfo getAdAppInfo() {
        return adAppInfo;
    }
}
