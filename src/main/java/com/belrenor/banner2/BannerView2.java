/*
 * Builds a banner ad view from an inflated layout plus a separate background view, then fills its
 * images asynchronously from two config URLs. A host calls attachToLayout to place both views in a
 * RelativeLayout, resize to scale them to the screen width, bindAd to choose between the CTA
 * button and the plain image, and stop when done. The image callbacks reach back into root after
 * loading, so their results appear only while root stays in place.
 */
package com.belrenor.banner2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache6.ConfigCache;
import com.belrenor.cache7.ImageLoader2;
import com.belrenor.cache7.ImageRequest;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sdk.basead.ui.component.CTAButtonLayout;
import com.belrenor.splash3.AdCallback;
import com.belrenor.splash3.AdViewBinder;

public final class BannerView2 {

    public final View root;

    /**
     * Not part of the inflated layout: attachToLayout adds it to the parent separately, and resize
     * sizes it.
     */
    public final View background;
    public final CTAButtonLayout ctaButton;
    public final ImageView imageView;

    public boolean stopped;
    public boolean paused;

    public ValueAnimator animator;

    /**
     * Banner height in pixels from the last resize; zero until resize runs.
     */
    public int height;

    /**
     * One third of height, set by resize.
     */
    public int iconSize;

    public BannerView2(Context context) {
        int layoutId = ResourceUtils.getResourceId(context, StringDecoder.decode(44376), StringDecoder.decode(1345));
        root = LayoutInflater.from(context).inflate(layoutId, null);
        //====================== background
        background = new View(context);
        // The background's drawable and both child ids are resolved by name at runtime through
        // ResourceUtils rather than through generated R constants.
        int bg = ResourceUtils.getResourceId(context, StringDecoder.decode(44377), StringDecoder.decode(2964));
        background.setBackgroundResource(bg);
        //====================== ctaButton
        int ctaId = ResourceUtils.getResourceId(context, StringDecoder.decode(24414), StringDecoder.decode(745));
        ctaButton = root.findViewById(ctaId);
        //====================== imageView
        int imageId = ResourceUtils.getResourceId(context, StringDecoder.decode(44378), StringDecoder.decode(745));
        imageView = root.findViewById(imageId);
        //====================== load bitmap
        String bannerUrl = ConfigCache.getInstance().getConfigValue(StringDecoder.decode(44379));
        String iconUrl = ConfigCache.getInstance().getConfigValue(StringDecoder.decode(44380));
        // Each load runs only for a non-empty URL, so an empty or missing config value leaves that
        // image unset. The banner image goes to BitmapCallback and the icon to IconCallback, and
        // both callbacks hold this view.
        if (!TextUtils.isEmpty(bannerUrl)) {
            ImageLoader2.with(SdkCore.getInstance().appContext).load(new ImageRequest(3, bannerUrl), -1, -1,
                    new BitmapCallback(this, context));
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader2.with(SdkCore.getInstance().appContext).load(new ImageRequest(3, iconUrl), -1, -1, new IconCallback(this, context));
        }
    }

    public void stop() {
        stopped = true;
        // The cancel is guarded by isRunning and any exception is swallowed, so stop can be called
        // repeatedly or before an animator exists.
        try {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        } catch (Throwable throwable) {

        }
    }

    public void resize(int screenWidth) {
        // Keeps a 300:111 width-to-height ratio; for a 1080 px width, height is 1080*111/300 =
        // 399.
        height = screenWidth * 111 / 300;
        // Casts the params that attachToLayout set, so resize must run after it; before attachment
        // root has no layout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root.getLayoutParams();
        lp.width = screenWidth;
        lp.height = height;
        root.setLayoutParams(lp);
        RelativeLayout.LayoutParams clp = (RelativeLayout.LayoutParams) background.getLayoutParams();
        clp.width = screenWidth;
        // The background is taller than the banner by a factor of 200/111; with height 399 it
        // becomes 79800/111 = 718 px. Because it is bottom-aligned to root, it extends above the
        // banner.
        clp.height = lp.height * 200 / 111;
        background.setLayoutParams(clp);
        RelativeLayout.LayoutParams dlp = (RelativeLayout.LayoutParams) ctaButton.getLayoutParams();
        dlp.height = lp.height * 48 / 126;
        // Integer division happens first, so 399/129 = 3 gives a margin of 105 rather than 108.
        dlp.bottomMargin = height / 129 * 35;
        RelativeLayout.LayoutParams elp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        elp.bottomMargin = height / 129 * 35;
        iconSize = height / 3;
    }

    public void attachToLayout(RelativeLayout rootRl, int height) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The int argument is used as the id of the sibling whose bottom edge root aligns to.
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, height);
        root.setLayoutParams(lp);
        rootRl.addView(root, lp);
        //background
        RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.addRule(RelativeLayout.ALIGN_BOTTOM, root.getId());
        blp.addRule(RelativeLayout.ALIGN_LEFT, root.getId());
        blp.addRule(RelativeLayout.ALIGN_RIGHT, root.getId());
        // Index 0 puts the background behind every other child of rootRl, aligned to root's
        // bottom, left and right edges.
        rootRl.addView(background, 0, blp);
    }

    public void bindAd(BaseAdData adData, AdRequestInfo adRequestInfo, AdCallback callback) {
        // An ad with a page URL is treated as interactive and shows the CTA button with click
        // handling; otherwise only the image shows.
        boolean interactive = TextUtils.isEmpty(adData.pageUrl) ? false : true;
        if (interactive) {
            ctaButton.initSetting(adData, adRequestInfo, false, new CtaCallback(callback));
            ctaButton.setOnClickListener(new ClickHandler(callback));
            imageView.setVisibility(View.GONE);
            ctaButton.setVisibility(View.VISIBLE);
        } else {
            ctaButton.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        // Binding runs in both cases, after visibility has been set.
        AdViewBinder binder = new AdViewBinder(adData, adRequestInfo);
        binder.bind(root);
    }
}
