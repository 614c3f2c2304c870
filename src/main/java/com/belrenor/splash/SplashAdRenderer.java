package com.belrenor.splash;

import android.content.Context;

import com.belrenor.model2.Campaign3;
import com.belrenor.splash2.SplashAdSession;

/**
 * The splash renderer that AdRenderer's show casts itself to. SplashCampaignState copies its
 * display settings here (close delay, close button, session) before each show.
 */
public final class SplashAdRenderer extends AdRenderer {
    public SplashAdSession session;
    public int closeDelay;
    public boolean showCloseButton;

    public SplashAdRenderer(Context context, String appKey, String placementId) {
        super(context, appKey, placementId);
    }

    /** Takes the campaign to be shown next. */
    @Override
    public void load(Campaign3 campaign) {
        this.campaign = campaign;
    }
}
