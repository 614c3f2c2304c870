package com.kwai.network.sdk.loader.business.reward.data;

import com.kwai.network.sdk.loader.common.full.KwaiFullScreenAd;

/** A loaded reward ad. */
public interface KwaiRewardAd extends KwaiFullScreenAd {
}
