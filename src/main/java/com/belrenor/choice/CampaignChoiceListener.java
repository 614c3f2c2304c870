package com.belrenor.choice;

/**
 * Hears a reward view's choice among its campaigns: a chosen campaign, or the view closed without
 * one (layout.RewardViewController finds it in the view's parameters).
 */
public interface CampaignChoiceListener {
    void onClose();
}
