package com.brilano.sdk.nativead.unitgroup.api;

import android.view.View;

import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;

/**
 * A network's native ad: the adapter fills its texts and image urls, binds the app's views in
 * prepare(), and reports impressions and clicks through notifyAdImpression/notifyAdClicked.
 */
public abstract class CustomNativeAd extends BaseAd {
    public static final String IS_AUTO_PLAY_KEY = "is_auto_play";

    /** Receives the ad's impression and click events. */
    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    /** Where the ad came from (set by adapters that can tell). */
    protected String mAdSourceType;
    private NativeEventListener eventListener;
    private String title;
    private String descriptionText;
    private String callToActionText;
    private String iconImageUrl;
    private String mainImageUrl;
    private String adFrom;
    private String advertiserName;
    private Double starRating;
    private View adLogoView;

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public void clear(View view) {
    }

    public void destroy() {
    }

    public boolean isValid() {
        return true;
    }

    public View getAdMediaView(Object... mediaViewParams) {
        return null;
    }

    public final void setNativeEventListener(NativeEventListener listener) {
        this.eventListener = listener;
    }

    public final void notifyAdImpression() {
        if (eventListener != null) {
            eventListener.onAdImpressed();
        }
    }

    public final void notifyAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescriptionText() {
        return descriptionText;
    }

    public final void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public final String getCallToActionText() {
        return callToActionText;
    }

    public final void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public final String getIconImageUrl() {
        return iconImageUrl;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final String getMainImageUrl() {
        return mainImageUrl;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public final String getAdFrom() {
        return adFrom;
    }

    public final void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public final String getAdvertiserName() {
        return advertiserName;
    }

    public final void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final View getAdLogoView() {
        return adLogoView;
    }

    public final void setAdLogoView(View adLogoView) {
        this.adLogoView = adLogoView;
    }
}
