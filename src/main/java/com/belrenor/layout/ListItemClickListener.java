package com.belrenor.layout;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

/** The offer list of the reward view: a tapped row switches the show to its offer (RewardViewController.onCampaignSelected). */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final RewardViewController controller;
    public final HashMap params;
    public final List campaigns;

    public ListItemClickListener(RewardViewController controller, HashMap params, List campaigns) {
        this.controller = controller;
        this.params = params;
        this.campaigns = campaigns;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RewardViewController.onCampaignSelected(controller, params, campaigns, position);
    }
}
