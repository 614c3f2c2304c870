package com.belrenor.advanced;

import com.belrenor.listener.LoadCallback;
import com.belrenor.model2.Campaign3;

/**
 * One shown campaign's impression report: the controller it belongs to (its sound state is read
 * as settings.soundState), the callback that hears the impression, and the campaign.
 * impressionDisabled stops the impression callback; nothing in the SDK sets it.
 */
public final class ReportingState {
    public final NativeAdvancedController settings;
    public final LoadCallback loadCallback;
    public final Campaign3 campaign;
    public boolean impressionDisabled;

    public ReportingState(NativeAdvancedController settings, LoadCallback loadCallback, Campaign3 campaign) {
        this.settings = settings;
        this.loadCallback = loadCallback;
        this.campaign = campaign;
    }
}
