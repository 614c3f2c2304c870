/*
 * Wraps a loaded BidMachine NativeAd for the native rendering framework. The constructor copies
 * its text, image URLs, rating, provider view and call to action into the base class, and sets the
 * source type by whether the ad has video. prepare registers the container, an icon image view and
 * the media view with BidMachine, so getAdMediaView must run before prepare for the media view to
 * be registered. clear strips click handling from leaf views, and destroy unregisters and destroys
 * the ad.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.StringDecoder;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;

import io.bidmachine.ImageData;
import io.bidmachine.nativead.NativeAd;
import io.bidmachine.nativead.view.NativeMediaView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * BidMachine原生广告实现。
 * 将 BidMachine NativeAd 的字段映射到 CustomNativeAd 渲染框架。
 */

public class BmaNativeAd extends CustomNativeAd {

    private final NativeAd nativeAd;
    private final Context appContext;
    private Boolean valid;
    /**
     * Null until getAdMediaView creates it; prepare passes it as it is.
     */
    NativeMediaView mediaView;

    public BmaNativeAd(Context context, NativeAd ad) {
        // context must be non-null, since getApplicationContext is called on it directly.
        appContext = context.getApplicationContext();
        nativeAd = ad;
        // Starts valid; only setReady changes it.
        valid = Boolean.TRUE;
        bindNativeAd();
    }

    private void bindNativeAd() {
        // A null ad leaves every field unset.
        if (nativeAd != null) {
            setTitle(nativeAd.getTitle());
            setDescriptionText(nativeAd.getDescription());

            ImageData iconData = nativeAd.getIcon();
            if(iconData != null) {
                setIconImageUrl(iconData.getRemoteUrl());
            }

            setStarRating((double) nativeAd.getRating());
            setAdLogoView(nativeAd.getProviderView(appContext));
            setCallToActionText(nativeAd.getCallToAction());

            ImageData imageData = nativeAd.getMainImage();
            if(imageData != null) {
                setMainImageUrl(imageData.getRemoteUrl());
            }

            boolean hasVideo = nativeAd.hasVideo();
            // The source type is one of two StringDecoder values chosen by hasVideo.
            if (hasVideo) {
                mAdSourceType = StringDecoder.decode(21);
            } else {
                mAdSourceType = StringDecoder.decode(1843);
            }
        }
    }

    @Override
    public void prepare(View container, ATNativePrepareInfo nativePrepareInfo) {
        if (nativeAd != null && nativePrepareInfo != null) {
            try {
                View iconView = nativePrepareInfo.getIconView();
                // Uses the given icon view if it is an ImageView, else the first ImageView in the
                // click list; for example, with no icon view and clicks [TextView, ImageView], the
                // second entry becomes the icon.
                ImageView iconImageView = iconView instanceof ImageView ? (ImageView) iconView : null;

                List<View> clickViewList = nativePrepareInfo.getClickViewList();
                if (iconImageView == null) {
                    for (View view : clickViewList) {
                        if (view instanceof ImageView) {
                            iconImageView = (ImageView) view;
                            break;
                        }
                    }
                }

                // The set drops duplicate views; any failure here, including a container that is
                // not a ViewGroup, is swallowed.
                Set<View> clickableSet = new HashSet<>(clickViewList);
                ViewGroup containerView = (ViewGroup) container;
                nativeAd.registerView(containerView, iconImageView, mediaView, clickableSet);
            } catch (Throwable tr) {

            }
        }
    }

    @Override
    public void clear(View view) {
        clearClickListeners(view);
    }

    /**
     * Recurses down to leaf views only: a layout holding a button loses the button's listener and
     * clickability but keeps its own.
     */
    private void clearClickListeners(View view) {
        if (view == null) {
            return;
        }

        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    clearClickListeners(child);
                }
            } else {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        try {
            if (nativeAd != null) {
                // Unregisters before destroying; errors are swallowed and valid is left unchanged.
                nativeAd.unregisterView();
                nativeAd.destroy();
            }
        } catch (Throwable tr) {

        }
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    public void setReady(Boolean ready) {
        valid = ready;
    }

    @Override
    public View getAdMediaView(Object... mediaViewParams) {
        if (nativeAd != null) {
            // Created once per ad and reused; a fresh view normally has no layout params, so it
            // gets full width and wrapped height.
            if (mediaView == null) {
                mediaView = new NativeMediaView(appContext);
                mediaView.setBackgroundColor(Color.BLACK);
                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                mediaView.setLayoutParams(layoutParams);
            }
            return mediaView;
        }
        // Without an ad, the base class supplies the view.
        return super.getAdMediaView(mediaViewParams);
    }
}
