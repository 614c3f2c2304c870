package com.belrenor.sdk.api.format.myoffer;

import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMSplashAdExtraInfo;

/** The public own-offer splash ad: the developer's listener hears its load result. */
public class SDMMyOfferSplashAd {
    public Listener mDevListener;

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoadFail(AdError error);

        void onAdShow();

        void onAdClick();

        void onAdShowFail(AdError error);

        void onDeeplinkCallback(boolean success);

        /** The ad closed; the extra info tells how. */
        void onAdClose(SDMSplashAdExtraInfo extraInfo);
    }
}
