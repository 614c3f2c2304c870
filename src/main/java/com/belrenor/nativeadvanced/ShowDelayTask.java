package com.belrenor.nativeadvanced;

import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.model2.Campaign3;

/** A show that found the ad out of sight, tried again later. */
public final class ShowDelayTask implements Runnable {
    public final NativeAdvancedController controller;
    public final Campaign3 campaign;
    public final ATNativeAdvancedView view;

    public ShowDelayTask(NativeAdvancedController controller, Campaign3 campaign, ATNativeAdvancedView view) {
        this.controller = controller;
        this.campaign = campaign;
        this.view = view;
    }

    @Override
    public void run() {
        controller.showCampaign(campaign, view, true);
    }
}
