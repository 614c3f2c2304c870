/*
 * Builds a splash ad view on top of the base class hooks. inflateLayout chooses one of two layouts
 * by layout mode and then calls onLayoutInflated. bindViews looks up views by id, so it finds them
 * only after inflation; it fills title, subtitle, icon and call-to-action button from the ad info
 * and collects clickable views in clickViews according to the click area setting. setupBackground
 * puts a fit-center image loaded from the footer URL into a frame, or gives a second image view a
 * solid colour when there is no URL. Image loads report back through callbacks, and each callback
 * first checks that the ad info still holds the requested URL.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.inner.task.SplashConfig;
import com.brilano.sdk.core.common.inner.ui.adview.AdStyles;
import com.brilano.sdk.core.common.res.ImageLoader2;
import com.brilano.sdk.core.common.res.ImageRequest;
import com.brilano.sdk.core.common.ui.component.RoundImageView;
import com.brilano.sdk.core.common.util.ResourceUtils;

public class AsseblemSplashATView extends BaseSdkSplashATView {
    protected TextView titleView;
    protected TextView subtitleView;
    protected RoundImageView iconView;
    protected View containerView;

    public AsseblemSplashATView(Context context) {
        super(context);
    }

    public AsseblemSplashATView(Context context, AdConfig3 adConfig, BaseItem nMAAdInfo, SplashConfig splashConfig) {
        super(context, adConfig, nMAAdInfo, splashConfig);
    }

    @Override
    public final void inflateLayout() {
        // Layout mode 2 selects one layout resource and any other value selects the alternative;
        // both are resolved by name through ResourceUtils.
        if (adConfig.meta.getLayoutMode() == 2) {
            LayoutInflater.from(this.getContext()).inflate(ResourceUtils.getResourceId(this.getContext(), SigL360.d(50578), SigL360.d(1345)), this);
        } else {
            LayoutInflater.from(this.getContext()).inflate(ResourceUtils.getResourceId(this.getContext(), SigL360.d(50579), SigL360.d(1345)), this);
        }
        onLayoutInflated();
    }

    @Override
    public final void bindViews() {
        this.containerView = this.findViewById(ResourceUtils.getResourceId(this.getContext(), SigL360.d(44461), SigL360.d(745)));
        this.titleView = (TextView) this.findViewById(ResourceUtils.getResourceId(this.getContext(), SigL360.d(6193), SigL360.d(745)));
        this.subtitleView = (TextView) this.findViewById(ResourceUtils.getResourceId(this.getContext(), SigL360.d(6194), SigL360.d(745)));
        this.iconView = (RoundImageView) this.findViewById(ResourceUtils.getResourceId(this.getContext(), SigL360.d(6192), SigL360.d(745)));
        this.ctaButton = (ScanningAnimButton) this.findViewById(ResourceUtils.getResourceId(this.getContext(), SigL360.d(44466), SigL360.d(745)));
        // With no icon URL, the icon is shrunk to zero width and its right margin cleared so it
        // takes no space, though it stays in the hierarchy. The second cast expects RelativeLayout
        // parameters.
        if (TextUtils.isEmpty(this.adInfo.getIconUrl())) {
            ViewGroup.LayoutParams layoutParams = this.iconView.getLayoutParams();
            layoutParams.width = 0;
            this.iconView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.iconView.getLayoutParams();
            if (params != null) {
                params.rightMargin = 0;
                this.iconView.setLayoutParams(params);
            }
            // Outside layout mode 2, the text is centred when no icon is shown.
            if (adConfig.meta.getLayoutMode() != 2) {
                if (this.titleView != null) {
                    this.titleView.setGravity(Gravity.CENTER);
                }
                if (this.subtitleView != null) {
                    this.subtitleView.setGravity(Gravity.CENTER);
                }
            }
        } else {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setNeedRadiu(true);
            this.iconView.setRadiusInDip(12);
            // The icon's layout width is used for both target dimensions, so a fixed width of 120
            // px gives a 120x120 request.
            int wh = this.iconView.getLayoutParams().width;
            ImageLoader2.getInstance(this.getContext()).load(new ImageRequest(1, adInfo.getIconUrl()), wh, wh, new ImageLoader2.ImageCallback() {

                @Override
                public final void onSuccess(String url, Bitmap bitmap) {
                    // A result whose URL no longer matches the current icon URL is dropped, so a
                    // late callback cannot overwrite the icon. On failure the icon stays empty.
                    if (TextUtils.equals(url, AsseblemSplashATView.this.adInfo.getIconUrl())) {
                        AsseblemSplashATView.this.iconView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public final void onFail(String url, String message) {
                }
            });
        }
        // Click area 1 keeps the icon, title and subtitle out of clickViews. The call-to-action
        // button is added whenever it exists.
        if (adConfig.meta.getClickArea() != 1) {
            this.clickViews.add(this.iconView);
        }
        if (!TextUtils.isEmpty(this.adInfo.getTitle())) {
            this.titleView.setText(this.adInfo.getTitle());
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the title's space in the layout, whereas an empty subtitle below is
            // removed with GONE.
            this.titleView.setVisibility(View.INVISIBLE);
        }
        if (adConfig.meta.getClickArea() != 1) {
            this.clickViews.add(this.titleView);
        }
        if (this.ctaButton != null) {
            // A non-empty region string becomes the button label; otherwise AdStyles.resolveLayout
            // supplies the label from the ad info.
            if (!TextUtils.isEmpty(this.adInfo.getRegion())) {
                this.ctaButton.setText(this.adInfo.getRegion());
            } else {
                this.ctaButton.setText(AdStyles.resolveLayout(this.getContext(), this.adInfo));
            }
            this.ctaButton.startAnimation(adConfig.meta.getScanAnimation());
            this.clickViews.add(this.ctaButton);
        }
        if (this.subtitleView != null) {
            if (!TextUtils.isEmpty(this.adInfo.getDescription())) {
                this.subtitleView.setText(this.adInfo.getDescription());
            } else {
                this.subtitleView.setVisibility(View.GONE);
            }
            if (adConfig.meta.getClickArea() != 1) {
                this.clickViews.add(this.subtitleView);
            }
        }
    }

    @Override
    public final void setupBackground() {
        // The base class setup runs first, and this method then rebuilds the frame contents on top
        // of it.
        super.setupBackground();
        final FrameLayout layout = (FrameLayout) this.findViewById(ResourceUtils.getResourceId(this.getContext(), SigL360.d(6191), SigL360.d(745)));
        final RoundImageView imageView = (RoundImageView) this.findViewById(ResourceUtils.getResourceId(this.getContext(), SigL360.d(24460), SigL360.d(745)));
        // Clearing the frame before adding a new image view keeps repeated calls from stacking
        // image views.
        layout.removeAllViews();
        final WrapRoundImageView iv = new WrapRoundImageView(this.getContext());
        iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ((FrameLayout.LayoutParams) iv.getLayoutParams()).gravity = Gravity.CENTER;
        iv.setNeedRadiu(false);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Stays hidden until a bitmap arrives, so after a failed load only the second image view
        // shows.
        iv.setVisibility(View.INVISIBLE);
        layout.addView(iv, (FrameLayout.LayoutParams) iv.getLayoutParams());
        layout.setVisibility(View.VISIBLE);
        imageView.setNeedRadiu(false);
        imageView.setVisibility(View.VISIBLE);
        // Without a footer URL, only the solid colour is applied and no background view becomes
        // clickable.
        if (TextUtils.isEmpty(this.adInfo.getFooter())) {
            imageView.setBackgroundColor(Color.parseColor(SigL360.d(50580)));
        } else {
            // The footer image is requested at the full screen size in pixels.
            ImageLoader2.getInstance(this.getContext()).load(new ImageRequest(1, this.adInfo.getFooter()), this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels, new ImageLoader2.ImageCallback() {

                @Override
                public final void onSuccess(String url, Bitmap bitmap) {
                    if (TextUtils.equals(url, AsseblemSplashATView.this.adInfo.getFooter())) {
                        // A matching URL with a null bitmap is ignored, leaving the image view
                        // hidden.
                        if (bitmap != null) {
                            layout.setVisibility(View.VISIBLE);
                            iv.setImageBitmap(bitmap);
                            iv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public final void onFail(String url, String message) {
                }
            });
            // The image view is added to clickViews at once, while it is still invisible and
            // before its bitmap has loaded.
            if (adConfig.meta.getClickArea() != 1) {
                this.clickViews.add(iv);
            }
        }
    }
}
