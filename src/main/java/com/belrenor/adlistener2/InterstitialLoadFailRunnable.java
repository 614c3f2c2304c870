/*
 * Tells an interstitial ad's developer listener that loading failed, when run as a task. It
 * resolves the same error key as the other empty-detail failures and passes an empty detail
 * string.
 */
package com.belrenor.adlistener2;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferInterstitialAd;

public final class InterstitialLoadFailRunnable implements Runnable{
	final SDMMyOfferInterstitialAd interstitial;
	public InterstitialLoadFailRunnable(final SDMMyOfferInterstitialAd interstitial){
		this.interstitial = interstitial;
	}
	public void run() {
		// A null listener makes the run a no-op.
		if(interstitial.mDevListener != null) {
                interstitial.mDevListener.onAdLoadFail(
					LocaleResolver.resolveCode(StringDecoder.decode(16931), "")
				);
		}
	}
}
