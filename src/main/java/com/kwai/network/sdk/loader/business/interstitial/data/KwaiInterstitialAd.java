package com.kwai.network.sdk.loader.business.interstitial.data;

import com.kwai.network.sdk.loader.common.full.KwaiFullScreenAd;

/** A loaded interstitial ad. */
public interface KwaiInterstitialAd extends KwaiFullScreenAd {
}
