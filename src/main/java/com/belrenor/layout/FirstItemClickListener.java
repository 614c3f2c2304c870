package com.belrenor.layout;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/** The two-offer reward view's first offer: a tap switches the show to it (RewardViewController.onCampaignSelected, place 0). */
public final class FirstItemClickListener implements View.OnClickListener {
    public final RewardViewController controller;
    public final HashMap params;
    public final List campaigns;

    public FirstItemClickListener(RewardViewController controller, HashMap params, List campaigns) {
        this.controller = controller;
        this.params = params;
        this.campaigns = campaigns;
    }

    @Override
    public void onClick(View view) {
        RewardViewController.onCampaignSelected(controller, params, campaigns, 0);
    }
}
