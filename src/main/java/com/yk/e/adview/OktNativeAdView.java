/*
 * Wraps a native ad layout in a FrameLayout. The binder constructor inflates the binder's layout,
 * adds it as the only child, and resolves each binder id to a typed child view; a field stays null
 * when its id is non-positive, missing or of the wrong type. render then copies text and the icon
 * from an OktNativeAd into whichever views were found and hides those whose value is absent. The
 * media, options and star-rating containers are filled separately through their setters,
 * getClickableViews hands bound views to click handling, and destroy detaches everything.
 */
package com.yk.e.adview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ImageHandler;

import java.util.ArrayList;
import java.util.List;

import sdk.logging.ErrorLogger;

public class OktNativeAdView extends FrameLayout {
    /**
     * These public fields are set only by the binder constructor, so a view built through the two
     * XML constructors leaves all of them null. In that case render only stores the ad, the
     * setters return at once and getClickableViews is empty.
     */
    public View mainView;
    public TextView titleTextView;
    public TextView callToActionButton;
    public TextView bodyTextView;
    public ImageView iconImageView;
    public FrameLayout mediaContentViewGroup;
    public TextView advertiserTextView;
    public TextView warningTextView;
    public TextView adFromTextView;
    public TextView domainTextView;
    public FrameLayout optionsContentViewGroup;
    public FrameLayout starRatingContentViewGroup;
    public ImageView closeImageView;

    /**
     * Set by render and cleared by destroy.
     */
    public OktNativeAd nativeAd;

    public OktNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OktNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OktNativeAdView(Context context, OktNativeAdViewBinder binder) {
        super(context);
        removeAllViews();

        // Inflating with this as parent but attachToRoot false gives mainView FrameLayout layout
        // params from its XML. The explicit addView then makes it the sole child, so the
        // findViewById calls below search inside it.
        mainView = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, false);
        addView(mainView);
        try {
            // Each lookup is independent: an unresolved id nulls only its own field, because the
            // helpers catch and log their own exceptions.
            titleTextView = findTextView(binder.titleTextViewId);
            bodyTextView = findTextView(binder.bodyTextViewId);
            int iconImageViewId = binder.iconImageViewId;
            ImageView mIconImageView = null;
            // This uses the same filter as the helpers, so only ids above zero are searched and 0
            // or -1 leaves the icon null. A view under that id that is not an ImageView is ignored
            // too.
            if (iconImageViewId != -1 && iconImageViewId > 0) {
                try {
                    View view = findViewById(iconImageViewId);
                    if (view instanceof ImageView) {
                        mIconImageView = (ImageView) view;
                    }
                } catch (Exception e) {
                    AdLog.e(e.getMessage(), e);
                }
            }
            iconImageView = mIconImageView;
            mediaContentViewGroup = findFrameLayout(binder.mediaViewGroupId);
            callToActionButton = findTextView(binder.ctaButtonId);
            advertiserTextView = findTextView(binder.advertiserTextViewId);
            starRatingContentViewGroup = findFrameLayout(binder.starRatingContentViewGroupId);
            optionsContentViewGroup = findFrameLayout(binder.optionsContentViewGroupId);
            int closeViewId = binder.closeImageViewId;
            ImageView closeView = null;
            if (closeViewId != -1 && closeViewId > 0) {
                try {
                    View view = findViewById(closeViewId);
                    if (view instanceof ImageView) {
                        closeView = (ImageView) view;
                    }
                } catch (Exception e) {
                    AdLog.e(e.getMessage(), e);
                }
            }
            closeImageView = closeView;
            adFromTextView = findTextView(binder.adFromTextViewId);
            domainTextView = findTextView(binder.adDomainTextViewId);
            warningTextView = findTextView(binder.adWarningTextViewId);
        } catch (Exception e) {
            // Anything escaping the individual lookups lands here. Fields already assigned keep
            // their views, later ones stay null, and construction still completes.
            ErrorLogger.logError(StringDecoder.d(62170), e, e);
        }
        String message = StringDecoder.d(24610);
        AdLog.d(StringDecoder.d(62171), message);
    }

    /**
     * Returns the view with viewId only when it is a FrameLayout or a subclass. A non-positive id,
     * no match or another type all give null, and lookup exceptions are logged rather than thrown.
     */
    public final FrameLayout findFrameLayout(int viewId) {
        if (viewId != -1 && viewId > 0) {
            try {
                View view = findViewById(viewId);
                if (view instanceof FrameLayout) {
                    return (FrameLayout) view;
                }
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * Same contract as findFrameLayout but for TextView, so a Button or EditText under the id also
     * qualifies.
     */
    public final TextView findTextView(int viewId) {
        if (viewId != -1 && viewId > 0) {
            try {
                View view = findViewById(viewId);
                if (view instanceof TextView) {
                    return (TextView) view;
                }
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * Drops the ad reference, empties the media container, then removes every child including
     * mainView. The view fields still point at the detached views, so the getters keep returning
     * them.
     */
    public void destroy() {
        nativeAd = null;
        if (mediaContentViewGroup != null) {
            mediaContentViewGroup.removeAllViews();
        }
        this.removeAllViews();
    }

    public TextView getAdFromTextView() {
        return adFromTextView;
    }

    public TextView getAdvertiserTextView() {
        return advertiserTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public TextView getCallToActionButton() {
        return callToActionButton;
    }

    /**
     * Builds a new list on each call with at most four views, in the order title, call-to-action,
     * icon, media container, skipping unbound ones. Body, advertiser and the other text views are
     * never included.
     */
    public List<View> getClickableViews() {
        List<View> clickableViews = new ArrayList<>();

        if (titleTextView != null) {
            clickableViews.add(titleTextView);
        }

        if (callToActionButton != null) {
            clickableViews.add(callToActionButton);
        }

        if (iconImageView != null) {
            clickableViews.add(iconImageView);
        }

        if (mediaContentViewGroup != null) {
            clickableViews.add(mediaContentViewGroup);
        }

        return clickableViews;
    }

    public ImageView getCloseImageView() {
        return closeImageView;
    }

    public TextView getDomainTextView() {
        return domainTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public View getMainView() {
        return mainView;
    }

    public FrameLayout getMediaContentViewGroup() {
        return mediaContentViewGroup;
    }

    public OktNativeAd getNativeAd() {
        return nativeAd;
    }

    public FrameLayout getOptionsContentViewGroup() {
        return optionsContentViewGroup;
    }

    public FrameLayout getStarRatingContentViewGroup() {
        return starRatingContentViewGroup;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getWaringTextView() {
        return warningTextView;
    }

    /**
     * Stores the ad first, then fills each bound view. Unbound fields are skipped without reading
     * the ad, so nativeAd is dereferenced only when at least one of these views exists. The media,
     * options and star-rating containers are not touched here.
     */
    public void render(Context context, OktNativeAd nativeAd) {
        this.nativeAd = nativeAd;

        if (titleTextView != null) {
            String title = nativeAd.getTitle();
            // Title, body, call-to-action and advertiser are hidden only on null; an empty string
            // still shows the view with empty text.
            if (title != null) {
                titleTextView.setText(title);
                titleTextView.setVisibility(VISIBLE);
            } else {
                titleTextView.setVisibility(GONE);
            }
        }

        if (bodyTextView != null) {
            String body = nativeAd.getBody();
            if (body != null) {
                bodyTextView.setText(body);
                bodyTextView.setVisibility(VISIBLE);
            } else {
                bodyTextView.setVisibility(GONE);
            }
        }

        if (callToActionButton != null) {
            String callToAction = nativeAd.getCallToAction();
            if (callToAction != null) {
                callToActionButton.setText(callToAction);
                callToActionButton.setVisibility(VISIBLE);
            } else {
                callToActionButton.setVisibility(GONE);
            }
        }

        if (iconImageView != null) {
            Drawable drawable = nativeAd.getIconDrawable();
            String imageUrl = nativeAd.getIconImageUrl();
            // A ready drawable wins over the URL, and with neither a drawable nor a non-empty URL
            // the icon is hidden. The view is made visible right after the URL is handed to
            // ImageHandler, without waiting for the image.
            if (drawable != null) {
                iconImageView.setImageDrawable(drawable);
                iconImageView.setVisibility(VISIBLE);
            } else {
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageHandler handler = new ImageHandler();
                    handler.loadImg(context, imageUrl, iconImageView, "", null);
                    iconImageView.setVisibility(VISIBLE);
                } else {
                    iconImageView.setVisibility(GONE);
                }
            }
        }

        if(advertiserTextView != null){
            String adText = nativeAd.getAdvertiser();
            if(adText != null){
                advertiserTextView.setText(adText);
                advertiserTextView.setVisibility(VISIBLE);
            }else{
                advertiserTextView.setVisibility(GONE);
            }
        }

        if(adFromTextView != null){
            String networkName = nativeAd.getNetworkName();
            // Network name, domain and warning use TextUtils.isEmpty, so both null and empty
            // strings hide the view.
            if(!TextUtils.isEmpty(networkName)){
                adFromTextView.setText(nativeAd.getNetworkName());
                adFromTextView.setVisibility(VISIBLE);
            }else{
                adFromTextView.setVisibility(GONE);
            }
        }

        if(domainTextView != null){
            String domain = nativeAd.getDomain();
            if(!TextUtils.isEmpty(domain)){
                domainTextView.setText(domain);
                domainTextView.setVisibility(VISIBLE);
            }else{
                domainTextView.setVisibility(GONE);
            }
        }

        if(warningTextView != null){
            String warning = nativeAd.getWarning();
            if(!TextUtils.isEmpty(warning)){
                warningTextView.setText(warning);
                warningTextView.setVisibility(VISIBLE);
            }else{
                warningTextView.setVisibility(GONE);
            }
        }

    }

    /**
     * Replaces any earlier media content with mediaView stretched to fill the container, and does
     * nothing when no media container was bound. mediaView must not already have a parent, since
     * ViewGroup.addView rejects such a child.
     */
    public void setMediaView(View mediaView) {
        if (mediaContentViewGroup == null) {
            return;
        }

        mediaContentViewGroup.removeAllViews();

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mediaContentViewGroup.addView(mediaView, params);
    }

    public void setOptionsContentView(View optionsContentView) {
        if (optionsContentViewGroup == null) {
            return;
        }

        optionsContentViewGroup.removeAllViews();

        // Options content keeps its own size, whereas media and star-rating content fill their
        // containers.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        optionsContentViewGroup.addView(optionsContentView, params);
    }

    public void setStarRatingContentView(View starRatingContentView) {
        if (starRatingContentViewGroup == null) {
            return;
        }

        starRatingContentViewGroup.removeAllViews();

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        starRatingContentViewGroup.addView(starRatingContentView, params);
    }
}
