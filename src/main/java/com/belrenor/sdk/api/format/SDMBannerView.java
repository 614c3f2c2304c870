package com.belrenor.sdk.api.format;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.belrenor.activation.AdLoadChain;
import com.belrenor.activation.BidAdHandler;
import com.belrenor.adlistener.BannerLoadListener;
import com.belrenor.core.AppConstants;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;

/**
 * The public banner view: the developer's listener hears its load result, the inner listener its
 * show, click, close and deep link events.
 */
public class SDMBannerView extends FrameLayout {
    public Listener mDevListener;
    public InnerListener mInnerBannerListener;

    public SDMBannerView(Context context) {
        super(context);
        // The banner's events reach the developer through this forwarder (its only inner listener).
        mInnerBannerListener = new com.belrenor.adlistener.BannerEventForwarder(this);
    }

    /**
     * Loads one banner ad of the placement through the loader chain, ending in the bid's template
     * account (BidAdHandler type 2, the one format sized by the request's width and height); the
     * banner shows it once loaded (adlistener.BannerLoadListener).
     */
    public void load(String placementId, SDMAdRequest adRequest) {
        AdLoadChain.start(getContext(), placementId, 2, adRequest, new BannerLoadListener(this), new BidAdHandler());
    }

    /** Logs an ad status change: the event and its status. */
    public void onAdStatus(String event, String status) {
        Log.i(AppConstants.sdkLogTag, event + " " + status);
    }

    /** Logs an ad status change with the error that came with it. */
    public void onAdStatus(String event, String status, AdResponse2 error) {
        Log.i(AppConstants.sdkLogTag, event + " " + status + " " + error);
    }

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoadFail(AdError error);

        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onDeeplinkCallback(boolean success);
    }

    /** The banner's own show, click, close and deep link callbacks. */
    public interface InnerListener {
        void onBannerShow(boolean refreshed);

        void onBannerClicked();

        void onBannerClose();

        void onDeeplinkCallback(boolean success);
    }
}
