package com.belrenor.nativeadvanced;

import android.content.Context;

import com.belrenor.model2.Campaign3;

/**
 * The native advanced ad's show session: the page, bridge and impression report of one unit that
 * advanced.NativeAdvancedController creates and shows its campaign through.
 */
public final class AdvancedSession extends NativeAdvancedController {
    public AdvancedSession(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    @Override
    public void bindCampaign(Campaign3 campaign) {
        this.campaign = campaign;
    }
}
