/*
 * Fills a pre-inflated native ad layout from PAGNativeAd data, registers its views for
 * interaction, sizes the layout and reports it through callback. inflateView must run first,
 * because it creates layoutView and looks up every view field that renderAd writes to. Calling
 * renderAd earlier fails on null views. callback must also be set, since renderAd ends by calling
 * onAdLoaded. The icon arrives later through IconLoadCallback, which writes into iconView, and
 * video events go to a VideoAdListener built with this renderer.
 */
package ad.render;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.ImageLoader;
import com.yk.ads.util.ScreenUtil;

import java.util.ArrayList;

import alsavio.AdEventListener;

public final class PangleNativeRenderer {

    public final Activity activity;

    public RelativeLayout logoContainer;

    public Button ctaButton;

    public TextView titleView;

    public TextView descView;

    public ImageView iconView;

    public FrameLayout mediaContainer;

    public ImageView adChoiceView;

    /**
     * Assigned from outside before renderAd, which calls it once, after sizing, with the layout
     * root.
     */
    public AdEventListener callback;
    public View layoutView;

    public LinearLayout rootLayout;

    public int height;
    public int width;

    public PangleNativeRenderer(Activity activity) {
        this.activity = activity;
    }

    public final void renderAd(PAGNativeAd nativeAd, int initialWidth, int initialHeight, int width, int height) {
        PAGNativeAdData data = nativeAd.getNativeAdData();

        titleView.setText(data.getTitle());
        descView.setText(data.getDescription());
        PAGImageItem icon = data.getIcon();
        // The icon is fetched asynchronously and only when a URL exists. renderAd does not wait
        // for it to arrive.
        if (icon != null && icon.getImageUrl() != null) {
            ImageLoader imageLoader = new ImageLoader();
            String url = icon.getImageUrl();
            imageLoader.loadImg(activity, url, new IconLoadCallback(PangleNativeRenderer.this));
        }
        // Empty or null button text falls back to a built-in default label.
        String ctaText = TextUtils.isEmpty(data.getButtonText()) ? StringDecoder.decode(46785) : data.getButtonText();
        ctaButton.setText(ctaText);

        // The logo view from the ad data is cast to ImageView and stretched over logoContainer,
        // replacing any earlier logo.
        ImageView adLogoView = (ImageView) data.getAdLogoView();
        RelativeLayout.LayoutParams adLogoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        logoContainer.removeAllViews();
        logoContainer.addView(adLogoView, adLogoParams);

        // Only description, media container and CTA are registered, and the same list is passed
        // for both list arguments. Title and icon are not included. adChoiceView, hidden by
        // inflateView, is also passed in.
        ArrayList<View> ctaViewList = new ArrayList<>();
        ctaViewList.add(descView);
        ctaViewList.add(mediaContainer);
        ctaViewList.add(ctaButton);
        nativeAd.registerViewForInteraction(((ViewGroup) layoutView), ctaViewList, ctaViewList, adChoiceView, new AdInteractionListener2(PangleNativeRenderer.this));

        PAGMediaView mediaView = data.getMediaView();
        if (mediaView != null) {
            mediaView.setVideoAdListener(new VideoAdListener(PangleNativeRenderer.this));
            // A media view that already has a parent is left where it is and not moved into
            // mediaContainer.
            if (mediaView.getParent() == null) {
                mediaContainer.removeAllViews();
                mediaContainer.addView(mediaView);
            }
        }
        // Same sizing rule as NativeAdRenderer.fitToScreen. Zero sides are derived from the
        // initial ratio, and width and then height are clamped to the screen, each clamp
        // recomputing the other side.
        this.width = width;
        this.height = height;
        if (width == 0) {
            this.width = height * initialWidth / initialHeight;
        } else if (height == 0) {
            this.height = width * initialHeight / initialWidth;
        } else {
            this.width = (int) (initialWidth * ((float) height / initialHeight));
        }
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        if (this.width == 0 && this.height == 0) {
            this.width = screenWidth;
            this.height = initialHeight * screenWidth / initialWidth;
        }
        if (this.width >= screenWidth) {
            this.width = screenWidth;
            this.height = screenWidth * initialHeight / initialWidth;
        }
        int screenHeight = ScreenUtil.getScreenHeight(activity);
        if (this.height >= screenHeight) {
            this.height = screenHeight;
            this.width = initialWidth * screenHeight / initialHeight;
        }
        String widthText = new StringBuilder(StringDecoder.decode(13048)).append(this.width).toString();
        String logPrefix = StringDecoder.decode(46786);
        String logTag = StringDecoder.decode(46787);
        AdLog.i(logTag, new StringBuilder(logPrefix).append(widthText).toString());
        String heightText = new StringBuilder(StringDecoder.decode(13049)).append(this.height).toString();
        AdLog.i(logTag, new StringBuilder(logPrefix).append(heightText).toString());
        // rootLayout's RelativeLayout params receive the size and are set on layoutView before the
        // layout is reported.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        params.width = this.width;
        params.height = this.height;
        layoutView.setLayoutParams(params);
        callback.onAdLoaded(layoutView);
    }

    public final void inflateView(Activity activity) {
        LayoutInflater inflate = LayoutInflater.from(activity);
        int layoutID = IDUtil.getLayoutID(activity, StringDecoder.decode(46788));
        layoutView = inflate.inflate(layoutID, null);
        rootLayout = layoutView.findViewById(IDUtil.getViewID(this.activity, StringDecoder.decode(46789)));
        titleView = layoutView.findViewById(IDUtil.getViewID(this.activity, StringDecoder.decode(46790)));
        descView = layoutView.findViewById(IDUtil.getViewID(this.activity, StringDecoder.decode(46791)));
        iconView = layoutView.findViewById(IDUtil.getViewID(this.activity, StringDecoder.decode(46792)));
        adChoiceView = layoutView.findViewById(IDUtil.getViewID(this.activity, StringDecoder.decode(46793)));
        ctaButton = layoutView.findViewById(IDUtil.getViewID(this.activity, StringDecoder.decode(46794)));
        logoContainer = layoutView.findViewById(IDUtil.getViewID(this.activity, StringDecoder.decode(46795)));
        mediaContainer = layoutView.findViewById(IDUtil.getViewID(this.activity, StringDecoder.decode(46796)));
        // The ad-choice view starts hidden. renderAd passes it to registerViewForInteraction.
        adChoiceView.setVisibility(View.INVISIBLE);
    }
}
