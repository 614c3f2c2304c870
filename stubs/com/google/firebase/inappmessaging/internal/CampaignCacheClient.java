package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

/**
 * Stand-in for Firebase In-App Messaging's campaign cache (not served): the response held in
 * memory, which a failed write clears.
 */
public final class CampaignCacheClient {
    public FetchEligibleCampaignsResponse cachedResponse;
}
