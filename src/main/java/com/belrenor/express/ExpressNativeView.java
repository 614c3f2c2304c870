/*
 * Shows an ad through an express component that builds its own view. The constructor registers the
 * component's template listener and takes its ad type. Mute, pause, resume, play-mode, logo-size
 * and listener calls store their value here and forward to the component only when it is non-null.
 * createView and getAdView both hand back the component's view group, while getMediaView gives
 * null and bindViews does nothing.
 */
package com.belrenor.express;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.belrenor.adcallback.AdInteractionCallback;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.notice.AdNotice;
import com.belrenor.sdk.api.business.express.IExpressComponent;

import java.util.List;

public final class ExpressNativeView extends BaseAdView2 {
    public final IExpressComponent expressComponent;

    public ExpressNativeView(Context ctx, AdData ad, AdRequestInfo params, IExpressComponent component, boolean closeEnabled) {
        super(ctx, ad, params, closeEnabled);
        this.expressComponent = component;
        if (component != null) {
            component.registerNativeTemplateListener();
            this.adType = component.getAdType();
        }
    }

    /**
     * Left empty because the whole view comes from the component in createView, so the caller's
     * click and creative views are not bound.
     */
    @Override
    public final void bindViews(View rootView, List clickViews, List creativeViews, FrameLayout.LayoutParams closeBtnLayout, View closeBtn) {
    }

    @Override
    public final View createView(Context ctx, AdNotice notice) {
        if (this.expressComponent == null) {
            return null;
        }
        // Close button state goes in as 1 or 0 before the view is fetched, so the view returned
        // already reflects it.
        this.expressComponent.setCloseBtnSateFromOut(this.closeEnabled ? 1 : 0);
        return this.expressComponent.getMBOutNativeAdvancedViewGroup();
    }

    @Override
    public final void destroy() {
        // The listener is dropped first, and anything thrown by the component's destroy is caught
        // and printed, so destroy never throws to its caller.
        this.listener = null;
        try {
            if (this.expressComponent != null) {
                this.expressComponent.destroy();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final View getAdView() {
        return this.expressComponent.getMBOutNativeAdvancedViewGroup();
    }

    @Override
    public final ViewGroup getMediaView() {
        return null;
    }

    @Override
    public final boolean isVideoAd() {
        // Always claims a video ad, whatever the ad data says.
        return true;
    }

    @Override
    public final void pause() {
        IExpressComponent iExpressComponent = this.expressComponent;
        if (iExpressComponent != null) {
            // Pause and resume both pass 3 to the component.
            iExpressComponent.setPauseState(3);
        }
    }

    @Override
    public final void resume() {
        IExpressComponent iExpressComponent = this.expressComponent;
        if (iExpressComponent != null) {
            iExpressComponent.setResumeState(3);
        }
    }

    @Override
    public final void setListener(AdInteractionCallback listener) {
        this.listener = listener;
        IExpressComponent iExpressComponent = this.expressComponent;
        if (iExpressComponent != null) {
            iExpressComponent.setListener(listener);
        }
    }

    @Override
    public final void setLogoSize(int width, int height) {
        this.width = width;
        this.height = height;
        // A height of -2 is replaced by a 3:4 height derived from the width
        if (height == -2 && width > 0) {
            // For width 400 this gives 300; a width of 0 or less keeps the height at -2.
            this.height = (int) (width * 3.0f / 4.0f);
        }
        if (this.expressComponent != null) {
            // The component takes height first, then width.
            this.expressComponent.setLogoSizeHAndW(this.height, width);
        }
    }

    @Override
    public final void setMuted(boolean mute) {
        this.muted = mute;
        if (this.expressComponent != null) {
            // Mute maps to 1 and unmute to 2, not 1 and 0.
            this.expressComponent.setMuteStateFromOut(mute ? 1 : 2);
        }
    }

    @Override
    public final void setPlayMode(String mode) {
        this.playMode = mode;
        IExpressComponent iExpressComponent = this.expressComponent;
        if (iExpressComponent != null) {
            // A null or empty mode maps to 3; a code matching none of the three checks forwards
            // nothing, though this.playMode is still updated.
            if (TextUtils.isEmpty(this.playMode)) {
                iExpressComponent.setPlayModeFromOut(3);
                return;
            }
            String current = this.playMode;
            if (current.equals(StringDecoder.d(21))) {
                iExpressComponent.setPlayModeFromOut(3);
            } else if (current.equals(StringDecoder.d(1843))) {
                iExpressComponent.setPlayModeFromOut(1);
            } else if (current.equals(StringDecoder.d(5286))) {
                iExpressComponent.setPlayModeFromOut(2);
            }
        }
    }
}
