package com.belrenor.session;

import com.belrenor.callback.BridgeEventListener;

/** Puts a page event listener into a unit's AdCampaignSession. */
public final class CampaignListenerAdapter {
    public final BridgeEventListener listener;

    public CampaignListenerAdapter(BridgeEventListener listener) {
        this.listener = listener;
    }
}
