package com.kwai.network.sdk.loader.business.interstitial.interf;

import com.kwai.network.sdk.loader.common.full.IKwaiFullScreenAdListener;

/** Hears a shown interstitial ad. */
public interface IKwaiInterstitialAdListener extends IKwaiFullScreenAdListener {
}
