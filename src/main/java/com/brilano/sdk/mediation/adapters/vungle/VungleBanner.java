package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;
import android.view.View;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATCustomLoadListener;

/**
 * A Vungle banner as the banner adapter holds it: it loads, says when it is ready, hands over its
 * view and is destroyed.
 */
public abstract class VungleBanner {
    public abstract void loadAd(Context context, String placementId, ATCustomLoadListener listener, CustomBannerAdapter adapter);

    public abstract boolean isAdReady();

    public abstract View getBannerView();

    public abstract void destroy();
}
