/*
 * Renders one native ad item inside a media container. init picks a layout resource by layoutType,
 * inflates it and looks up the child views by resource name, fills them from the ad source's text
 * fields and image URLs, then binds an AdViewBinder to this view. Images load asynchronously
 * through ImageLoader2, and each success callback discards a bitmap whose URL no longer matches
 * the ad source's current one. After the content is set, applyLayoutMargins adjusts margins and
 * alignment for layouts whose title, description or icon is absent. getClickViews reports which
 * children take clicks, based on the ad content's click mode.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.inner.check.AdChecker;
import com.brilano.sdk.core.common.inner.ui.adview.AdViewBinder;
import com.brilano.sdk.core.common.res.ImageLoader2;
import com.brilano.sdk.core.common.res.ImageRequest;
import com.brilano.sdk.core.common.ui.component.RoundImageView;
import com.brilano.sdk.core.common.util.BlurUtil;
import com.brilano.sdk.core.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are assigned only in init. loadMainImageAt dereferences them and getClickViews
 * collects them, so both are meant to run after init.
 */
public class MediaATView extends BaseMediaATView {
    /**
     * Log tag used when a main image fails to load.
     */
    public static final String TAG = "tpn_brilano_MediaATView";
    protected TextView titleView;
    protected TextView ctaButton;
    protected ImageView logoView;
    protected ImageView mainImageView;
    protected RoundImageView iconImageView;
    protected TextView descriptionView;
    protected ImageView adMarkView;

    /**
     * Root container found in init; it is registered as a click view only in click mode 0.
     */
    RelativeLayout adContainer;

    /**
     * Passes everything to BaseMediaATView; no child views exist until init inflates the layout.
     */
    public MediaATView(Context context, BaseItem ad, AdConfig3 meta, boolean inHory, Callback callback) {
        super(context, ad, meta, inHory, callback);
    }

    /**
     * Returns the layout resource name that init inflates. Types 1 to 5 each map to their own
     * name, and any other value, such as 6, falls through to the default name.
     */
    private String setupCloseButton() {
        switch (layoutType) {
            case 1: return StringDecoder.d(71385);
            case 2: return StringDecoder.d(71384);
            case 3: return StringDecoder.d(71383);
            case 4: return StringDecoder.d(71382);
            case 5: return StringDecoder.d(71381);
            default: return StringDecoder.d(71380);
        }
    }

    /**
     * Uses the same steps as loadMainImageAt: it requests the footer URL at the given size and
     * shows the bitmap only when the URL still matches.
     */
    private void loadMainImage(int width, int height) {
        mainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader2.getInstance(getContext()).load(new ImageRequest(1,
                        adSource.getFooter()), width, height,
                new ImageLoader2.ImageCallback() {
                    @Override
                    public void onSuccess(String url, final Bitmap bitmap) {
                        if (TextUtils.equals(adSource.getFooter(), url)) {
                            mainImageView.setVisibility(VISIBLE);
                            mainImageView.setImageBitmap(bitmap);

                            post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                            BlurUtil.blur(getContext(), bitmap, new BlurUtil.BlurCallback() {
                                @Override
                                public void callback(final Bitmap bit) {
                                }
                            });

                        }
                    }

                    @Override
                    public void onFail(String url, String errorMsg) {
                        Log.e(TAG, StringDecoder.d(44473) + errorMsg);
                    }
                });
    }

    private void applyLayoutMargins() {
        // computeHeight is true exactly when the icon URL is empty, which is also when init hid
        // the icon, so these margin changes apply only to icon-less ads.
        if (computeHeight()) {
            // In layouts 3, 4 and 5 a container's left margin comes from a dimension resource. It
            // is applied only when the view exists and uses RelativeLayout params.
            if (layoutType == 3 || layoutType == 4 || layoutType == 5) {
                ViewGroup featureContainer = findViewById(ResourceUtils.getResId(getContext(),
                        StringDecoder.d(71386), StringDecoder.d(745)));
                if (null != featureContainer) {
                    ViewGroup.LayoutParams layoutParams = featureContainer.getLayoutParams();
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) layoutParams).leftMargin = getResources().getDimensionPixelSize(
                                ResourceUtils.getResId(getContext(),
                                        StringDecoder.d(71387),
                                        StringDecoder.d(14290)));
                        // Reassigning the params makes the view request a new layout, so the
                        // changed margin takes effect.
                        featureContainer.setLayoutParams(layoutParams);
                    }
                }
            } else if (layoutType == 1 || layoutType == 2) {
                if (null != titleView) {
                    ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) layoutParams).leftMargin = 0;
                        titleView.setLayoutParams(layoutParams);
                    }
                }
            }
        }

        // An empty tertiary text means init hid the title; in layout 6 the description's top
        // margin is then set to 0.
        if (TextUtils.isEmpty(adSource.getTertiaryText())) {
            if (layoutType == 6) {
                ViewGroup.LayoutParams layoutParams = descriptionView.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).topMargin = 0;
                    descriptionView.setLayoutParams(layoutParams);
                }
            }
        }

        // An empty brand means init hid the description view.
        if (TextUtils.isEmpty(adSource.getBrand())) {
            // In layouts 1 and 2 the CTA button gains a center-in-parent rule and loses its bottom
            // alignment.
            if (layoutType == 2 || layoutType == 1) {
                ViewGroup.LayoutParams layoutParams = ctaButton.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
                    ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }
            // Layout 5 also hides a frame view when the description is missing, if that view is
            // present.
            if (layoutType == 5) {
                FrameLayout leftArrow = findViewById(ResourceUtils.getResId(getContext(),
                        StringDecoder.d(71388), StringDecoder.d(745)));
                if (null != leftArrow) {
                    leftArrow.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * The CTA button is always first. For example, click mode 1 yields one view, mode 0 yields
     * seven (adding the logo and container), and any other mode yields five.
     */
    @Override
    public List<View> getClickViews() {
        List<View> clickViews = new ArrayList<>();

        clickViews.add(ctaButton);

        // Click mode 1 restricts clicks to the CTA button alone.
        if (adContent.getClickMode() == 1 ) {
            return clickViews;
        }
        clickViews.add(titleView);
        clickViews.add(mainImageView);
        clickViews.add(iconImageView);
        clickViews.add(descriptionView);

        // Only mode 0 widens the click area to the logo and the whole ad container.
        if (null != adContent && adContent.getClickMode() == 0) {
            clickViews.add(logoView);
            clickViews.add(adContainer);
        }
        return clickViews;
    }

    /**
     * Steps run in order: inflate, look up views, fill content, bind the listener, adjust the
     * feedback position, load the main image, start the CTA animation, then fix margins. Each
     * later step reads views the earlier steps found or hid.
     */
    @Override
    public void init(int itemWidth, int itemHeight, int itemViewType) {
        super.init(itemWidth, itemHeight, itemViewType);

        // inflate layout
        String layoutStr = setupCloseButton();
        // Inflated with no parent, then added to mediaContainer with MATCH_PARENT params after
        // removing its old children, so a repeated init replaces rather than stacks the layout.
        View inflaterView = LayoutInflater.from(getContext())
                .inflate(ResourceUtils.getResId(getContext(), layoutStr, StringDecoder.d(1345)), null, false);
        // set to container
        if (mediaContainer != null) {
            mediaContainer.removeAllViews();
            mediaContainer.addView(inflaterView,
                    new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // set content values
        titleView = findViewById(ResourceUtils.getResId(getContext(),
                StringDecoder.d(16437), StringDecoder.d(745)));
        ctaButton = findViewById(ResourceUtils.getResId(getContext(),
                StringDecoder.d(71389), StringDecoder.d(745)));
        logoView = findViewById(ResourceUtils.getResId(getContext(),
                StringDecoder.d(71390), StringDecoder.d(745)));
        mainImageView = findViewById(ResourceUtils.getResId(getContext(),
                StringDecoder.d(71391), StringDecoder.d(745)));
        adMarkView = findViewById(ResourceUtils.getResId(getContext(),
                StringDecoder.d(6171), StringDecoder.d(745)));
        iconImageView = findViewById(ResourceUtils.getResId(getContext(),
                StringDecoder.d(71392), StringDecoder.d(745)));
        descriptionView = findViewById(ResourceUtils.getResId(getContext(),
                StringDecoder.d(71393), StringDecoder.d(745)));
        adContainer = (RelativeLayout) findViewById(ResourceUtils.getResId(getContext(),
                StringDecoder.d(71394), StringDecoder.d(745)));

        // Title text comes from the tertiary text; when that is empty the view is GONE, and
        // applyLayoutMargins repeats the same emptiness test.
        String title = adSource.getTertiaryText();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }

        // CTA text comes from the region field; when empty, a string resource id looked up by name
        // is used instead.
        String cta = adSource.getRegion();
        if (!TextUtils.isEmpty(cta)) {
            ctaButton.setText(cta);
        } else {
            ctaButton.setText(ResourceUtils.getResId(getContext(), StringDecoder.d(58478), StringDecoder.d(6189)));
        }

        // Description text comes from the brand field and is hidden when empty.
        String desc = adSource.getBrand();
        if (!TextUtils.isEmpty(desc)) {
            descriptionView.setText(desc);
        } else {
            descriptionView.setVisibility(GONE);
        }

        // The provider field is the icon URL. The icon gets 6dip rounded corners and is requested
        // at its own layout-param width and height.
        String icon = adSource.getProvider();
        if (!TextUtils.isEmpty(icon)) {
            iconImageView.setRadiusInDip(6);
            iconImageView.setNeedRadiu(true);
            ViewGroup.LayoutParams layoutParams = iconImageView.getLayoutParams();
            ImageLoader2.getInstance(getContext())
                    .load(new ImageRequest(1, adSource.getProvider()), layoutParams.width, layoutParams.height,
                            new ImageLoader2.ImageCallback() {
                                @Override
                                public void onSuccess(String s, Bitmap bitmap) {
                                    // Ignores a bitmap for a URL other than the current provider
                                    // value.
                                    if (TextUtils.equals(adSource.getProvider(), s)) {
                                        iconImageView.setImageBitmap(bitmap);
                                    }
                                }

                                @Override
                                public void onFail(String url, String errorMsg) {
                                }
                            });
        } else {
            iconImageView.setVisibility(GONE);
        }

        // set listener
        listener = new AdViewBinder(adSource, adData);
        listener.bindView(this);

        // When AdChecker.check fails, the feedback container's bottom margin is set to 84dp
        // converted to pixels.
        if (!AdChecker.check(adSource)) {
            View feedbackContainer = findViewById(ResourceUtils.getResId(getContext(),
                    StringDecoder.d(58480), StringDecoder.d(745)));
            if (null != feedbackContainer) {
                ViewGroup.LayoutParams layoutParams = feedbackContainer.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = ResourceUtils.dip2px(getContext(), 84.0f);
                    feedbackContainer.setLayoutParams(layoutParams);
                }
            }
        }

        // 加载主图
        loadMainImageAt(itemWidth, itemHeight);

        // 添加动画
        if (ctaButton instanceof ScanningAnimButton && null != adSource && null != adSource.getTarget()) {
            ((ScanningAnimButton) ctaButton).startAnimation(adSource.getTarget().getScanAnimation());
        }

        // Runs last because its tests and margin changes depend on the views and visibility set
        // above.
        applyLayoutMargins();
    }

    /**
     * Loads the footer URL into the main image at the item size given to init, scaled FIT_CENTER;
     * the view is made VISIBLE only once a matching bitmap arrives.
     */
    public void loadMainImageAt(int width, int height) {
        mainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader2.getInstance(getContext())
                .load(new ImageRequest(1, adSource.getFooter()), width, height,
                        new ImageLoader2.ImageCallback() {
                            @Override
                            public void onSuccess(String url, final Bitmap bitmap) {
                                // Discards the result if the footer URL has changed since the
                                // request was made.
                                if (TextUtils.equals(adSource.getFooter(), url)) {
                                    mainImageView.setVisibility(VISIBLE);
                                    mainImageView.setImageBitmap(bitmap);

                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });

                                    BlurUtil.blur(getContext(), bitmap, new BlurUtil.BlurCallback() {
                                        @Override
                                        public void callback(final Bitmap bit) {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFail(String url, String errorMsg) {
                                // Failure is only logged; the main image view keeps its current
                                // visibility and content.
                                Log.e(TAG, StringDecoder.d(44473) + errorMsg);
                            }
                        });
    }

    /**
     * True when the icon URL is empty; applyLayoutMargins uses it to pick its icon-less margin
     * adjustments.
     */
    public boolean computeHeight() {
        return TextUtils.isEmpty(adSource.getProvider());
    }

    private static void doNothing() {}

    /**
     * Adds nothing to the base layout pass.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
