package com.kwai.network.sdk.loader.business.interstitial.service;

import com.kwai.network.sdk.loader.common.interf.IKwaiAdCreator;

/** The interstitial format's service, registered by its module. */
public interface IKwaiInterstitialAdService extends IKwaiAdCreator {
}
