/*
 * Reports a banner load failure to the banner's developer listener as a runnable task, resolving
 * the error code together with a decoded detail message instead of an empty one.
 */
package com.belrenor.adlistener2;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferBannerView;

public final class BannerLoadFailRunnable implements Runnable{
	final SDMMyOfferBannerView banner;
	public BannerLoadFailRunnable(final SDMMyOfferBannerView banner){
		this.banner = banner;
	}
	public void run() {
		// Nothing is reported when the listener is null.
		if(banner.mDevListener != null) {
                banner.mDevListener.onAdLoadFail(
					LocaleResolver.resolveCode(StringDecoder.decode(17043), StringDecoder.decode(17044))
				);
		}
	}
}
