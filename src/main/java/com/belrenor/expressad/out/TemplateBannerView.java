package com.belrenor.expressad.out;

import android.content.Context;
import android.widget.FrameLayout;

import com.belrenor.adslot.AdSlot2;
import com.belrenor.listener.AdCallback;

/**
 * A template banner: the view that holds the banner's page (banner.BannerController's view). Its
 * listener hears the banner's events (expressad.bridge.ExpressComponent.registerBannerListener); it
 * is ready once it holds a page.
 */
public class TemplateBannerView extends FrameLayout implements AdSlot2 {
    public AdCallback bannerAdListener;

    public TemplateBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(AdCallback listener) {
        this.bannerAdListener = listener;
    }

    @Override
    public boolean isReady() {
        return getChildCount() > 0;
    }

    /** Drops its page and its listener. */
    public void release() {
        removeAllViews();
        bannerAdListener = null;
    }
}
