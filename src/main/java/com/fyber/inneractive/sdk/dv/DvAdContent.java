package com.fyber.inneractive.sdk.dv;

import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.flow.AdContent;
import com.fyber.inneractive.sdk.flow.BaseAdDisplay;
import com.google.android.gms.ads.AdRequest;

/** A DV ad: the unit it is for, the answer it came in, and the AdMob view that renders it. */
public abstract class DvAdContent extends AdContent {
    public final UnitConfig unitConfig;
    public final GlobalConfig globalConfig;
    public final DvAdResponse adResponse;
    public DvLoadCallback callback;
    /** The AdMob view, once a load made it. */
    public Object adView;
    /** The display that shows this ad, once one does. */
    public BaseAdDisplay adDisplay;

    public DvAdContent(UnitConfig unitConfig, GlobalConfig globalConfig, DvAdResponse adResponse) {
        this.unitConfig = unitConfig;
        this.globalConfig = globalConfig;
        this.adResponse = adResponse;
    }

    public abstract void loadAd2(AdRequest adRequest, DvLoadCallback callback);
}
