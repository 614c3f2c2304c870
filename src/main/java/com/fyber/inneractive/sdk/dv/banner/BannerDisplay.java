/*
 * Shows a loaded AdMobBannerAd inside a host ViewGroup and records its impression. showIn links
 * the content back to this display, fires a pending impression if the content flagged one, and
 * adds the AdView to the container. detach and destroy remove the view again, and destroy also
 * destroys the AdView and drops the content's references. Width and height report the ad size
 * converted from dp to pixels, or 0 when there is no view. The pause, resume, visibility and hide
 * callbacks do nothing.
 */
package com.fyber.inneractive.sdk.dv.banner;

import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.AdUnitDisplayConfig;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.dv.DvAdResponse;
import com.fyber.inneractive.sdk.flow.BaseAdDisplay;
import com.fyber.inneractive.sdk.flow.AdContent;
import com.fyber.inneractive.sdk.interfaces.BannerController;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.google.android.gms.ads.AdView;
import com.fyber.inneractive.sdk.cache.session.enums.SessionEvent;
import com.fyber.inneractive.sdk.cache.session.enums.SessionType;

public final class BannerDisplay extends BaseAdDisplay implements BannerController {
    /**
     * Holds the ViewGroup last passed to showIn; it is null before showing and after detach or
     * destroy.
     */
    public ViewGroup container;

    @Override
    public final View getView() {
        return this.container;
    }

    @Override
    public final boolean isCompatible(AdContent ad) {
        // This accepts any DvAdContent, but the other methods cast adContent to AdMobBannerAd, so
        // the content they get must be that subclass.
        return ad instanceof com.fyber.inneractive.sdk.dv.DvAdContent;
    }

    @Override
    public final boolean isContainer(View layout) {
        // Returns false when nothing is shown yet, and also for a null layout.
        return this.container != null && this.container.equals(layout);
    }

    @Override
    public final void showIn(ViewGroup container) {
        // Without an ad spot, the method only logs a warning and adds nothing.
        if(super.adSpot != null) {
            // A null container, missing content or missing AdView makes the method return without
            // showing or logging anything.
            if(container != null && super.adContent != null && ((AdMobBannerAd)super.adContent).adView != null) {
                ((AdMobBannerAd)super.adContent).adDisplay = this;
                // The pending flag is cleared right after tracking, so a second showIn call does
                // not count the impression again.
                if(((AdMobBannerAd)super.adContent).pendingDisplay) {
                    this.trackImpression();
                    ((AdMobBannerAd)super.adContent).pendingDisplay = false;
                }

                // The container is recorded so that detach and destroy can later empty it.
                this.container = container;
                container.addView((View) ((AdMobBannerAd)super.adContent).adView);
                return;
            }
            return;
        }
        IAlog.warning(StringDecoder.decode(20068), new Object[]{IAlog.describe(this)});
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void detach() {
        // removeAllViews clears every child of the container, not only the AdView. Detach leaves
        // the AdView alive, so a later showIn can add it again.
        if(this.container != null) {
            this.container.removeAllViews();
            this.container = null;
        }

    }

    @Override
    public final void destroy() {
        // The AdView is destroyed and the callback and view references are nulled, so getWidth2
        // and getHeight2 return 0 afterwards.
        if(super.adContent != null) {
            if(((AdMobBannerAd)super.adContent).adView != null) {
                ((AdView)((AdMobBannerAd)super.adContent).adView).destroy();
            }
            ((AdMobBannerAd)super.adContent).callback = null;
            ((AdMobBannerAd)super.adContent).adView = null;
        }

        if(this.container != null) {
            this.container.removeAllViews();
            this.container = null;
        }

        // The base teardown runs last, after the view has left the container.
        super.destroy();
    }

    public final void trackImpression() {
        // onShown runs before the checks, so the shown state is recorded even when there is no ad
        // response and no impression is fired.
        super.onShown();
        if(super.adContent != null && ((AdMobBannerAd)super.adContent).adResponse != null) {
            super.fireImpression(((AdMobBannerAd)super.adContent).adResponse);
            if(((AdMobBannerAd)super.adContent).unitConfig != null) {
                AdUnitDisplayConfig display = ((AdUnitConfig)((AdMobBannerAd)super.adContent).unitConfig).displayConfig;
                if(display != null) {
                    // An MRECT unit is logged as RECTANGLE_DISPLAY and every other display type as
                    // BANNER_DISPLAY.
                    com.fyber.inneractive.sdk.flow.BaseAdDisplay.logSessionEvent(SessionEvent.IMPRESSION, display.displayType == UnitDisplayType.MRECT?SessionType.RECTANGLE_DISPLAY:SessionType.BANNER_DISPLAY);
                }
            }
        }

    }

    @Override
    public final int getWidth2() {
        // The value is the AdSize width in dp passed through dpToPx, for example 320 dp for BANNER
        // or 300 dp for MEDIUM_RECTANGLE. It is 0 when there is no content, no view or no size.
        return super.adContent == null || ((AdMobBannerAd)super.adContent).adView == null || ((AdView)((AdMobBannerAd)super.adContent).adView).getAdSize() == null?0:AppContextHolder.dpToPx(((AdView)((AdMobBannerAd)super.adContent).adView).getAdSize().getWidth());
    }

    @Override
    public final int getHeight2() {
        // The same conversion applies to the height, for example 50 dp for BANNER or 250 dp for
        // MEDIUM_RECTANGLE.
        return super.adContent == null || ((AdMobBannerAd)super.adContent).adView == null || ((AdView)((AdMobBannerAd)super.adContent).adView).getAdSize() == null?0:AppContextHolder.dpToPx(((AdView)((AdMobBannerAd)super.adContent).adView).getAdSize().getHeight());
    }
}
