package com.belrenor.session;

import java.util.List;

/** One ad unit's show session: the listeners that hear its page events (AdRegistry.getSession). */
public final class AdCampaignSession {
    public List<CampaignListenerAdapter> listeners;

}
