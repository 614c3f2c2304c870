package com.belrenor.nativeadvanced;

import com.belrenor.advanced.AdEventListener;
import com.belrenor.advanced.ReportingState;

/**
 * The show session's bridge listener: a link the page follows is the ad's click, told to the
 * load callback with the shown campaign.
 */
public final class AdClickHandler implements AdEventListener {
    public final NativeAdvancedController controller;

    public AdClickHandler(NativeAdvancedController controller) {
        this.controller = controller;
    }

    @Override
    public void handleClick(String url, boolean fromPage) {
        ReportingState state = controller.reportingState;
        if (state != null && state.loadCallback != null) {
            state.loadCallback.onClick(controller.campaign);
        }
    }
}
