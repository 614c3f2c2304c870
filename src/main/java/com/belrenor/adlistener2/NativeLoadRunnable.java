/*
 * Delivers the result of a native ad request to the developer listener of the ad reached through
 * the given MemorySignalProvider. A NativeAdController request is wrapped and reported as loaded.
 * Any other request type, including a null request (instanceof is false for null), is reported as
 * a load failure with a decoded detail message.
 */
package com.belrenor.adlistener2;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.errors.NativeAdWrapper;
import com.belrenor.request2.BaseAdRequest;
import com.belrenor.request2.NativeAdController;

public final class NativeLoadRunnable implements Runnable{
	final MemorySignalProvider                      outer;
	final BaseAdRequest baseAd;
	
	public NativeLoadRunnable(final MemorySignalProvider outer, final BaseAdRequest baseAd){
		this.outer = outer;
		this.baseAd = baseAd;
	}
	
	public void run() {
		if(baseAd instanceof NativeAdController) {
			if(outer.ad.mDevListener != null) {
				// The wrapper is stored in the ad's mNativeAdImp field and is also passed to
				// onAdLoaded. It is built only when a listener is present.
				outer.ad.mNativeAdImp = new NativeAdWrapper((NativeAdController)baseAd);
				outer.ad.mDevListener.onAdLoaded(outer.ad.mNativeAdImp);
			}
		}else {
			if(outer.ad.mDevListener != null){
				outer.ad.mDevListener.onAdLoadFail(
					LocaleResolver.resolveCode(StringDecoder.decode(15046), StringDecoder.decode(17050))
				);
			}
		}
	}
}
