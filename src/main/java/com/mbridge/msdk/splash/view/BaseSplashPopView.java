package com.mbridge.msdk.splash.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/**
 * The zoomed-out splash (the small view the splash shrinks into): its ids, its zoom type and the
 * campaign it shows.
 */
public abstract class BaseSplashPopView extends RelativeLayout {
    /** What a pop view shows: the placement and unit ids, the zoom type's index and the campaign. */
    public static class i {
        final String placementId;
        final String unitId;
        final int type;
        final CampaignEx campaign;

        public i(String placementId, String unitId, int type, CampaignEx campaign) {
            this.placementId = placementId;
            this.unitId = unitId;
            this.type = type;
            this.campaign = campaign;
        }
    }

    protected final i params;

    public BaseSplashPopView(Context context, i params) {
        super(context);
        this.params = params;
    }
}
