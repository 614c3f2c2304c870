package com.belrenor.splash;

import com.belrenor.model2.Campaign3;

/** One splash image load; image results report load type 2, as the controller's other cache loads. */
public final class SplashImageLoadTask {
    public final SplashController controller;
    public final Campaign3 campaign;
    public final int loadType;

    public SplashImageLoadTask(SplashController controller, Campaign3 campaign) {
        this.controller = controller;
        this.campaign = campaign;
        this.loadType = 2;
    }
}
