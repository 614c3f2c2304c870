/*
 * STAND-IN for IronSource (LevelPlay) ISDemandOnlyBannerLayout: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;

/** The view a demand-only banner loads into; the loading call tells its listener. */
public class ISDemandOnlyBannerLayout extends FrameLayout {
    private ISDemandOnlyBannerListener listener;

    public ISDemandOnlyBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public void setBannerDemandOnlyListener(ISDemandOnlyBannerListener listener) {
        this.listener = listener;
    }

    public ISDemandOnlyBannerListener getBannerDemandOnlyListener() {
        return listener;
    }
}
