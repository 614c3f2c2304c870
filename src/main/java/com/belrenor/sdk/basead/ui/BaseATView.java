package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdExtraCallback;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.stats.KeyValuePair2;

/**
 * The base of the SDK's own ad views: it holds the ad, its request and the listener that hears the
 * show and a failed show.
 */
public abstract class BaseATView extends RelativeLayout {
    public final AdRequestInfo requestInfo;
    public final AdData adData;
    public final AdInteractionListener2 listener;
    /** The view's call-to-action area (a CTAButtonLayout shows a download status's text: adview.CtaStatusListener). */
    public View ctaView;
    public AdExtraCallback extraCallback;

    public BaseATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context);
        this.requestInfo = requestInfo;
        this.adData = adData;
        this.listener = listener;
    }

    /** The ad is on screen. */
    public void notifyAdShow() {
        if (listener != null) {
            listener.onAdShow(new AdEventInfo());
        }
    }

    /** Takes the view down: its children go and it leaves its container. */
    public void destroy() {
        removeAllViews();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    /** The ad could not be shown. */
    public void notifyError(KeyValuePair2 error) {
        if (listener != null) {
            listener.onShowFailed(error);
        }
    }

    /** An event of the ad's show (the player host's event codes); the in-place views have no host that hears them. */
    public void notifyEvent(int event) {
    }
}
