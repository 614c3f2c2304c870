package com.brilano.sdk.core.basead.model;

import com.brilano.sdk.core.api.IOfferClickHandler;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;

/**
 * What opens a landing page (WebLandPageActivity.launchWithParams puts each into the start
 * intent): the offer, its slot, the address, the source type, whether the user opened it and the
 * download handler. Written from that caller.
 */
public class AdInfo2 {
    public BaseItem offer;
    public AdConfig3 campaign;
    public String url;
    public int sourceType;
    public boolean interactive;
    public IOfferClickHandler clickHandler;
    /** The mixed splash's ad (ATMixSplashActivity shows its handle from MixAdManager). */
    public String adId;
}
