/*
 * Binds a loaded native ad's material to a layout inflated by resource name, hands the views to
 * the ad SDK for rendering and click tracking, and sizes that layout to the screen. renderAd
 * inflates a fresh layoutView. When the ad is ready, it fills each slot (title, description, icon,
 * CTA, media, logo, source, domain, warning) from the material, hides slots with no data and
 * collects the shown ones into a click list. fitToScreen later reads the same layoutView field, so
 * renderAd must run first or fitToScreen fails on a null layout. The final width and height stay
 * in fields after sizing.
 */
package ad.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.brilano.sdk.core.api.IATAdvertiserInfoOperate;
import com.brilano.sdk.core.api.IATThirdPartyMaterial;
import com.brilano.sdk.nativead.api.ATNative;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeDislikeListener;
import com.brilano.sdk.nativead.api.ATNativeEventListener;
import com.brilano.sdk.nativead.api.ATNativeImageView;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.api.NativeAd;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.ScreenUtil;

import alsavio.AdvertiserInfoClickListener;

import java.util.ArrayList;

public final class NativeAdRenderer {

    public final Activity activity;

    /**
     * Looked up in the current layoutView by renderAd and passed with nativeAdView to
     * renderAdContainer. It is null until a ready ad has been rendered.
     */
    public LinearLayout adContainer;

    /**
     * Root of the most recent inflation. fitToScreen searches it for the content view and assigns
     * it the computed size.
     */
    public View layoutView;
    /**
     * Ad taken from the ATNative for the key given to renderAd. It stays null when getNativeAd
     * returns nothing.
     */
    public NativeAd nativeAd;

    /**
     * Final size in pixels from the last fitToScreen call, after the aspect-ratio derivation and
     * the screen clamps.
     */
    public int width;
    public int height;

    public final String logTag = StringDecoder.decode(83405);

    /**
     * The SDK view that both renderAdContainer and prepare receive. It is taken from layoutView
     * only when the ad is ready.
     */
    public ATNativeAdView nativeAdView;

    public NativeAdRenderer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the inflation runs when the ad is not ready. layoutView is replaced on every call, and
     * nativeAdView and adContainer are looked up again in it, so every call renders into the new
     * layout.
     */
    public final void renderAd(ATNative adNative, final String key, ATNativeEventListener nativeEventListener, ATNativeDislikeListener dislikeListener) {
        String layout = StringDecoder.decode(83406);
        int layoutID = IDUtil.getLayoutID(activity, layout);
        layoutView = activity.getLayoutInflater().inflate(layoutID, null);
        // This readiness check guards every lookup and binding below. When it fails, the freshly
        // inflated layoutView is left unbound and no show listener is added.
        if (adNative.checkAdStatus().isReady()) {
            nativeAdView = (ATNativeAdView) layoutView.findViewById(IDUtil.getViewID(activity, StringDecoder.decode(83407)));
            adContainer = (LinearLayout) layoutView.findViewById(IDUtil.getViewID(activity, StringDecoder.decode(83408)));

            // Listeners and views are bound only when the SDK returns an ad for this key. Without
            // one, the layout stays unfilled, but the show listener at the end is still added.
            nativeAd = adNative.getNativeAd(key);
            if (nativeAd != null) {
                nativeAd.setNativeEventListener(nativeEventListener);
                // A null dislike listener is skipped, so setDislikeCallbackListener is never
                // called with null.
                if (dislikeListener != null)
                    nativeAd.setDislikeCallbackListener(dislikeListener);
                ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareInfo();

                // Every view that receives content below is added here and later handed to prepare
                // through setClickViewList. Slots hidden for lack of data therefore never become
                // click targets.
                ArrayList<View> clickViewList = new ArrayList<>();
                IATThirdPartyMaterial thirdPartyMaterial = nativeAd.getAdMaterial();

                Context context = activity;
                TextView titleView = layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(83409)));
                TextView textView = layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(83410)));
                TextView ctaView = layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(83411)));
                TextView adFromBottomView = layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(79422)));
                FrameLayout iconFrameLayout = (FrameLayout) layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(83412)));
                FrameLayout mediaFrameLayout = (FrameLayout) layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(83413)));
                ATNativeImageView adChoiceImageView = (ATNativeImageView) layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(83414)));
                View closeButton = layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(83415)));
                TextView adDomainView = layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(79421)));
                TextView adWarningView = layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(79423)));
                FrameLayout adLogoFrameLayout = (FrameLayout) layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(83416)));
                TextView adAdvertiserView = layoutView.findViewById(IDUtil.getViewID(context, StringDecoder.decode(83417)));
                //baseAdMaterial
                String title = thirdPartyMaterial.getTitle();
                // Each text slot follows the same rule. Non-empty text is shown, registered with
                // the prepare info and made clickable. Null or empty text, since TextUtils.isEmpty
                // covers both, hides the view with GONE so it takes no space.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                    atNativePrepareInfo.setTitleView(titleView);

                    clickViewList.add(titleView);

                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }

                //Description
                String description = thirdPartyMaterial.getDescriptionText();
                if (!TextUtils.isEmpty(description)) {
                    textView.setText(description);
                    atNativePrepareInfo.setDescView(textView);

                    clickViewList.add(textView);

                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }

                //icon
                View iconView = thirdPartyMaterial.getAdIconView();
                String iconUrl = thirdPartyMaterial.getIconImageUrl();
                // Clearing the frame first leaves only the icon chosen below inside it.
                iconFrameLayout.removeAllViews();
                // Created on every call, but only added when the material gives no icon view and
                // has an icon URL.
                ATNativeImageView iconImageView = new ATNativeImageView(context);
                // An icon view supplied by the material wins over the URL. With neither, INVISIBLE
                // rather than GONE keeps the icon's space in the layout.
                if (iconView != null) {
                    iconFrameLayout.addView(iconView);
                    atNativePrepareInfo.setIconView(iconView);

                    clickViewList.add(iconView);

                    iconFrameLayout.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(iconUrl)) {
                    iconFrameLayout.addView(iconImageView);
                    iconImageView.setImage(iconUrl);
                    atNativePrepareInfo.setIconView(iconImageView);

                    clickViewList.add(iconImageView);

                    iconFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    iconFrameLayout.setVisibility(View.INVISIBLE);
                }

                //cta
                String callToAction = thirdPartyMaterial.getCallToActionText();
                if (!TextUtils.isEmpty(callToAction)) {
                    ctaView.setText(callToAction);
                    atNativePrepareInfo.setCtaView(ctaView);

                    clickViewList.add(ctaView);

                    ctaView.setVisibility(View.VISIBLE);
                } else {
                    ctaView.setVisibility(View.GONE);
                }

                //视频

                View mainView = thirdPartyMaterial.getAdMediaView(mediaFrameLayout);
                int mainImageHeight = thirdPartyMaterial.getMainImageHeight();
                int mainImageWidth = thirdPartyMaterial.getMainImageWidth();

                int maxWidth = context.getResources().getDisplayMetrics().widthPixels - (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
                int scaledHeight = 0;
                FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
                    scaledHeight = mainImageHeight * maxWidth / mainImageWidth;
                    mediaParams.width = maxWidth;
                    mediaParams.height = scaledHeight;
                } else {
                    mediaParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    scaledHeight = maxWidth * 600 / 1024;
                    mediaParams.height = scaledHeight;
                }
                // the media always fills its container
                mediaParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaFrameLayout.removeAllViews();
                if (mainView != null) {
                    // A view can have only one parent, and addView throws IllegalStateException if
                    // mainView is still attached elsewhere, so it is detached first.
                    if (mainView.getParent() != null)
                        ((ViewGroup) mainView.getParent()).removeView(mainView);
                    mediaParams.gravity = Gravity.CENTER;
                    mainView.setLayoutParams(mediaParams);
                    mediaFrameLayout.addView(mainView, mediaParams);

                    // Unlike the image fallback, the media view is only made clickable. It is not
                    // passed to setMainImageView.
                    clickViewList.add(mainView);

                    mediaFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    // Fallback when the material gives no media view: the main image URL is loaded
                    // into a new ATNativeImageView, which is registered as the main image view.
                    String mediaUrl = thirdPartyMaterial.getMainImageUrl();
                    if (!TextUtils.isEmpty(mediaUrl)) {
                        ATNativeImageView imageView = new ATNativeImageView(context);
                        imageView.setImage(thirdPartyMaterial.getMainImageUrl());
                        imageView.setLayoutParams(mediaParams);

                        mediaFrameLayout.addView(imageView, mediaParams);

                        atNativePrepareInfo.setMainImageView(imageView);
                        clickViewList.add(imageView);

                        mediaFrameLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        // With no media view and no image URL, the frame is emptied and collapsed.
                        mediaFrameLayout.removeAllViews();

                        mediaFrameLayout.setVisibility(View.GONE);
                    }
                }

                //AdLogo

                View adlogo = thirdPartyMaterial.getAdLogoView();
                // A logo view from the material goes into its frame. Otherwise the frame is hidden
                // and the separate adChoiceImageView is used instead. A URL is preferred there and
                // is also registered as the logo view. A bitmap is shown but not registered.
                if (adlogo != null) {
                    adLogoFrameLayout.setVisibility(View.VISIBLE);

                    adLogoFrameLayout.removeAllViews();

                    adLogoFrameLayout.addView(adlogo);
                } else {
                    adLogoFrameLayout.setVisibility(View.GONE);

                    String url = thirdPartyMaterial.getAdChoiceIconUrl();
                    Bitmap adLogoBitmap = thirdPartyMaterial.getAdLogo();
                    if (!TextUtils.isEmpty(url)) {
                        adChoiceImageView.setImage(url);

                        atNativePrepareInfo.setAdLogoView(adChoiceImageView);
                        adChoiceImageView.setVisibility(View.VISIBLE);
                    } else if (adLogoBitmap != null) {
                        adChoiceImageView.setImageBitmap(adLogoBitmap);

                        adChoiceImageView.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the bitmap and hiding the view means no logo appears when the
                        // material offers none.
                        adChoiceImageView.setImageBitmap(null);
                        adChoiceImageView.setVisibility(View.GONE);
                    }
                }
                //adFrom
                String adFrom = thirdPartyMaterial.getAdFrom();
                if (!TextUtils.isEmpty(adFrom)) {
                    adFromBottomView.setText(adFrom);

                    adFromBottomView.setVisibility(View.VISIBLE);
                } else {
                    adFromBottomView.setVisibility(View.GONE);
                }

                // The source view is registered even when it is hidden, so prepare always receives
                // it. It is never added to the click list.
                atNativePrepareInfo.setAdFromView(adFromBottomView);

                // When advertiser info exists, taps on the advertiser label go to an
                // AdvertiserInfoClickListener built from the operate object and the label.
                // Otherwise the label is hidden.
                IATAdvertiserInfoOperate advertiserInfoOperate = thirdPartyMaterial.getAdvertiserInfoOperate();
                if (advertiserInfoOperate == null) {
                    adAdvertiserView.setVisibility(View.GONE);
                } else {
                    adAdvertiserView.setVisibility(View.VISIBLE);
                    adAdvertiserView.setOnClickListener(new AdvertiserInfoClickListener(advertiserInfoOperate, adAdvertiserView));
                }
                // dp values become pixels by multiplying by display density and adding 0.5 before
                // the int cast, which rounds. At density 3.0, 40 dp gives 120.5, so 120 px wide,
                // and 10 dp gives 30.5, so 30 px high. The SDK receives this size with
                // bottom-right gravity for its choice view.
                FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams((int) (40 * context.getResources().getDisplayMetrics().density + 0.5f), (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f));
                choiceParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                atNativePrepareInfo.setChoiceViewLayoutParams(choiceParams);
                // The close view is handed to the SDK but hidden here, and nothing in renderAd
                // makes it visible again.
                atNativePrepareInfo.setCloseView(closeButton);

                closeButton.setVisibility(View.GONE);

                //adDomainView
                String domain = thirdPartyMaterial.getDomain();
                // Domain and warning use the same show-or-hide rule as title and description. Any
                // shown view is also registered and made clickable.
                if (!TextUtils.isEmpty(domain)) {
                    adDomainView.setVisibility(View.VISIBLE);
                    adDomainView.setText(domain);

                    clickViewList.add(adDomainView);

                    atNativePrepareInfo.setDomainView(adDomainView);
                } else {
                    adDomainView.setVisibility(View.GONE);
                }
                //adWarningView
                String warning = thirdPartyMaterial.getWarning();
                if (!TextUtils.isEmpty(warning)) {
                    adWarningView.setVisibility(View.VISIBLE);
                    adWarningView.setText(warning);
                    clickViewList.add(adWarningView);
                    atNativePrepareInfo.setWarningView(adWarningView);
                } else {
                    adWarningView.setVisibility(View.GONE);
                }

                // The list is complete only at this point, after every slot is decided, so it is
                // attached last.
                atNativePrepareInfo.setClickViewList(clickViewList);

                // The container is rendered into nativeAdView before prepare binds the collected
                // views and the filled prepare info to that same view.
                nativeAd.renderAdContainer(nativeAdView, adContainer);
                nativeAd.prepare(nativeAdView, atNativePrepareInfo);
            }

            // Added on every ready check, even when getNativeAd returned null. The listener
            // receives this renderer.
            Constant.addFragmentListener(activity, new MrecShowListener(NativeAdRenderer.this));
        }
    }

    /**
     * A zero width or height means that side is derived from the initial aspect ratio. Int
     * division throws ArithmeticException if the divisor initialWith or initialHeight is zero.
     * Example with initial 320x50: width 0 and height 100 gives width 100*320/50 = 640. When both
     * are non-zero, the given width is ignored and width is scaled by height, so height 100 still
     * yields 640.
     */
    public final void fitToScreen(Activity activity, int initialWith, int initialHeight, int width, int height) {
        this.width = width;
        this.height = height;
        if (width == 0) {
            this.width = height * initialWith / initialHeight;
        } else if (height == 0) {
            this.height = width * initialHeight / initialWith;
        } else {
            float scale = height / (float) initialHeight;
            this.width = (int) (initialWith * scale);
        }
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // Both sides zero falls back to the full screen width, because the width-zero branch above
        // computes 0. A 1080 px screen with initial 320x50 gives height 1080*50/320 = 168, with
        // the remainder dropped.
        if (this.width == 0 && this.height == 0) {
            this.width = screenWidth;
            this.height = this.width * initialHeight / initialWith;
        }
        // The width clamp runs before the height clamp, and each recomputes the other side from
        // the ratio, so the last clamp to fire decides the size. Because the test is >=, an exact
        // match also recomputes. Example: a 1080x600 screen, initial 320x480 and both sides zero
        // gives 1080x1620, then the height clamp makes it 600 high and 600*320/480 = 400 wide.
        if (this.width >= screenWidth) {
            this.width = screenWidth;
            this.height = this.width * initialHeight / initialWith;
        }
        int screenHeight = ScreenUtil.getScreenHeight(activity);
        if (this.height >= screenHeight) {
            this.height = screenHeight;
            this.width = this.height * initialWith / initialHeight;
        }
        AdLog.d(logTag, new StringBuilder(StringDecoder.decode(13048)).append(this.width).toString());
        AdLog.d(logTag, new StringBuilder(StringDecoder.decode(13049)).append(this.height).toString());

        String adContainerID = StringDecoder.decode(83418);
        // The content view is looked up with this.activity for resources, while the screen size
        // above came from the activity argument.
        LinearLayout contentView = (LinearLayout) layoutView.findViewById(IDUtil.getViewID(this.activity, adContainerID));
        if (contentView == null) {
            String failureInfo = StringDecoder.decode(83419);
            AdLog.e(logTag, failureInfo);
        } else {
            // The size is written into the content view's LinearLayout params, which are then
            // assigned to layoutView itself. A missing content view only logs an error and leaves
            // the size unapplied.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.width = this.width;
            params.height = this.height;
            layoutView.setLayoutParams(params);
        }
    }
}
