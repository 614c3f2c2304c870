/*
 * Tells a native ad's developer listener that loading failed, passing an error code resolved from
 * a decoded key with an empty detail string.
 */
package com.belrenor.adlistener2;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferNative;

public final class NativeLoadFailRunnable implements Runnable{
	final SDMMyOfferNative nativeAd;
	
	public NativeLoadFailRunnable(final SDMMyOfferNative nativeAd){
		this.nativeAd = nativeAd;
	}
	
	public void run() {
		// Without a listener the failure is not delivered.
		if(nativeAd.mDevListener!= null) { 
                nativeAd.mDevListener.onAdLoadFail(
				LocaleResolver.resolveCode(StringDecoder.decode(16931), "")
				);
		}
	}
}
