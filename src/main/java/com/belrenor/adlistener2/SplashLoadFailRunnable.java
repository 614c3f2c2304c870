/*
 * Posts a splash ad load failure to the splash ad's developer listener, using an error code
 * resolved from a decoded key and an empty detail string.
 */
package com.belrenor.adlistener2;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferSplashAd;

public final class SplashLoadFailRunnable implements Runnable{
	final SDMMyOfferSplashAd ad;

    public SplashLoadFailRunnable(SDMMyOfferSplashAd sdmMyOfferSplashAd) {
		this.ad = sdmMyOfferSplashAd;
	}
	public void run() {
		// If no listener is registered, nothing happens.
		if(ad.mDevListener != null) {
            ad.mDevListener.onAdLoadFail(
				LocaleResolver.resolveCode( StringDecoder.decode(16931), "" )
			);
		}
	}
}
