package com.belrenor.splash;

import com.belrenor.model2.Campaign3;

/** One splash page load: the controller, the campaign and the load type its results report. */
public final class SplashLoadTask {
    public final SplashController controller;
    public final Campaign3 campaign;
    public final int loadType;

    public SplashLoadTask(SplashController controller, Campaign3 campaign, int loadType) {
        this.controller = controller;
        this.campaign = campaign;
        this.loadType = loadType;
    }
}
