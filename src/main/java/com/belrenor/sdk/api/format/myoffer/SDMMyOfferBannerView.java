package com.belrenor.sdk.api.format.myoffer;

import android.content.Context;
import android.widget.FrameLayout;

import com.belrenor.sdk.api.AdError;

/** The public own-offer banner view: the developer's listener hears its load result. */
public class SDMMyOfferBannerView extends FrameLayout {
    public Listener mDevListener;

    public SDMMyOfferBannerView(Context context) {
        super(context);
    }

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoadFail(AdError error);
    }
}
