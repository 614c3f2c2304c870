package com.belrenor.sdk;

/** One page of a paged campaign response: AdCampaign adds one per page it reads. */
public final class AdResponse2 {
}
