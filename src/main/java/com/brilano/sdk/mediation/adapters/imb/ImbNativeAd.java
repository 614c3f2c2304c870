/*
 * Wraps one InMobiNative ad as a CustomNativeAd for the mediation layer. The constructor builds
 * the SDK object with a load listener, and loadAd then starts the request. On success the listener
 * copies the ad's text, icon URL, rating and advertiser into the base class setters, sets the
 * source type from isVideo, swaps in an impression-forwarding listener and reports once through
 * NativeAdCallback. Later, prepare registers the caller's views for tracking, getAdMediaView hands
 * out the SDK media view, and destroy releases everything.
 */
package com.brilano.sdk.mediation.adapters.imb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.StringDecoder;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;
import com.inmobi.media.ads.nativeAd.MediaView;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ImbNativeAd extends CustomNativeAd {

    private final String sourceTag = StringDecoder.decode(58549);


    Context context;
    NativeAdCallback adListener;
    InMobiNative inMobiNative;
    MediaView mediaView;

    public ImbNativeAd(final Context context, final NativeAdCallback adListener, final String placementId, Map<String, Object> serverExtras) {
        // Only the field holds the application context; the InMobiNative below gets the caller's
        // context because the parameter shadows the field.
        this.context = context.getApplicationContext();

        // placementId must parse as a long, otherwise the constructor throws NumberFormatException
        // before any listener is set.
        inMobiNative = new InMobiNative(context, Long.parseLong(placementId), new NativeAdEventListener() {

            @Override
            public void onAdLoadSucceeded(InMobiNative inMobiNative, AdMetaInfo info) {
                // Adopts the instance the SDK reports so later calls use the object that actually
                // loaded.
                ImbNativeAd.this.inMobiNative = inMobiNative;

                setTitle(inMobiNative.getAdTitle());
                setDescriptionText(ImbNativeAd.this.inMobiNative.getAdDescription());
                if (ImbNativeAd.this.inMobiNative.getAdIcon() != null) {
                    setIconImageUrl(ImbNativeAd.this.inMobiNative.getAdIcon().getUrl());
                }
                setCallToActionText(ImbNativeAd.this.inMobiNative.getCtaText());
                setStarRating((double) ImbNativeAd.this.inMobiNative.getAdRating());
                setAdvertiserName(ImbNativeAd.this.inMobiNative.getAdvertiserName());
                // Any Throwable from isVideo is swallowed and leaves mAdSourceType at its earlier
                // value.
                try {
                    if (ImbNativeAd.this.inMobiNative.isVideo()) {
                        ImbNativeAd.this.mAdSourceType = StringDecoder.decode(21);
                    } else {
                        ImbNativeAd.this.mAdSourceType = StringDecoder.decode(1843);
                    }
                } catch (Throwable e) {
                }

                // After a load, the listener is replaced so later events only forward impressions
                // to the base class; the click callback here does nothing.
                ImbNativeAd.this.inMobiNative.setListener(new NativeAdEventListener() {
                    @Override
                    public void onAdImpression(InMobiNative inMobiNative) {
                        super.onAdImpression(inMobiNative);
                        notifyAdImpression();
                    }

                    @Override
                    public void onAdClicked(InMobiNative imn) {
                    }
                });

                if (ImbNativeAd.this.adListener != null) {
                    ImbNativeAd.this.adListener.onSuccess(ImbNativeAd.this, info);
                }
                // Clearing the callback after the first result means a later success or failure
                // callback reaches no one.
                ImbNativeAd.this.adListener = null;

            }

            @Override
            public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                if (ImbNativeAd.this.adListener != null) {
                    // The numeric status code is turned into a string by concatenation, so onFail
                    // always gets a code string.
                    ImbNativeAd.this.adListener.onFail(inMobiAdRequestStatus.getStatusCode() + "", inMobiAdRequestStatus.getMessage());
                }
                ImbNativeAd.this.adListener = null;
            }

            @Override
            public void onAdClicked(InMobiNative imn) {
            }
        });

        // The callbacks read this field, not the constructor argument, so the callback is live
        // only once the constructor returns and loadAd is called.
        this.adListener = adListener;
    }

    public void loadAd(String bidResponse) {
        // The SDK object loads the placement, or the bid response when there is one.
        if (inMobiNative != null) {
            // A null or empty bid response loads by placement; any other text is sent as bytes in
            // the platform default charset.
            if (bidResponse == null || bidResponse.isEmpty()) {
                inMobiNative.load();
            } else {
                inMobiNative.load(bidResponse.getBytes());
            }
        }
    }

    @Override
    public void destroy() {
        // After destroy, loadAd and prepare do nothing and getAdMediaView returns null.
        mediaView = null;
        context = null;
        if (inMobiNative != null) {
            inMobiNative.destroy();
            inMobiNative = null;
        }
    }

    @Override
    public View getAdMediaView(Object... object) {
        // The media view is fetched once and cached, so later calls return the same view and
        // ignore their arguments.
        if (mediaView == null && inMobiNative != null) {
            mediaView = inMobiNative.getMediaView();
        }
        return mediaView;
    }


    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {

        List<View> clickViews = atNativePrepareInfo.getClickViewList();

        // Returns before building anything when no SDK object is left, for example after destroy.
        if (inMobiNative == null) {
            return;
        }

        View iconView = atNativePrepareInfo.getIconView();
        View titleView = atNativePrepareInfo.getTitleView();
        View descView = atNativePrepareInfo.getDescView();
        View ctaView = atNativePrepareInfo.getCtaView();
        View adFromView = atNativePrepareInfo.getAdFromView();


        // A view is registered only when it is non-null and also in the click list; a null list
        // registers none of these views. For example, a list holding only the title and CTA views
        // gives the builder just those two.
        boolean iconNeedClick = !(clickViews == null || iconView == null || !clickViews.contains(iconView));
        boolean titleNeedClick = !(clickViews == null || titleView == null || !clickViews.contains(titleView));
        boolean descNeedClick = !(clickViews == null || descView == null || !clickViews.contains(descView));
        boolean cta2NeedClick = !(clickViews == null || ctaView == null || !clickViews.contains(ctaView));
        boolean adFromNeedClick = !(clickViews == null || adFromView == null || !clickViews.contains(adFromView));

        // The root view must be a ViewGroup, otherwise the cast throws ClassCastException.
        InMobiNativeViewData.Builder inMobiBuilder = new InMobiNativeViewData.Builder((ViewGroup) view);

        // The icon also has to be an ImageView, since the builder takes only that type.
        if (iconNeedClick && iconView instanceof ImageView) {
            inMobiBuilder.setIconView((ImageView) iconView);
        }

        if (titleNeedClick) {
            inMobiBuilder.setTitleView(titleView);
        }

        if (descNeedClick) {
            inMobiBuilder.setDescriptionView(descView);
        }

        if (cta2NeedClick) {
            inMobiBuilder.setCTAView(ctaView);
        }

        if (adFromNeedClick){
            // The ad-from view is passed as the sole extra view.
            inMobiBuilder.setExtraViews(Arrays.asList(adFromView));
        }

        InMobiNativeViewData viewdata = inMobiBuilder.build();

        this.inMobiNative.registerViewForTracking(viewdata);
    }


    private boolean autoPlay;

    public void setIsAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    /**
     * Receives exactly one result per load: onSuccess with this wrapper and the SDK metadata, or
     * onFail with the status code and message.
     */
    public interface NativeAdCallback {
        void onSuccess(CustomNativeAd mgeNativeAd, AdMetaInfo adMetaInfo);

        void onFail(String code, String msg);
    }

}
