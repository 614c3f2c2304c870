/*
 * Posts a banner load failure to the banner's developer listener as a task, passing an error code
 * resolved from a decoded key with an empty detail string.
 */
package com.belrenor.adlistener2;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferBannerView;

public final class BannerEmptyLoadRunnable implements Runnable{
	final SDMMyOfferBannerView banner;
	public BannerEmptyLoadRunnable(final SDMMyOfferBannerView banner){
		this.banner = banner;
	}
	public void run() {
		// With no developer listener set, the failure is dropped silently rather than throwing.
		if(banner.mDevListener != null) {
                banner.mDevListener.onAdLoadFail(
					LocaleResolver.resolveCode(StringDecoder.decode(16931), "")
				);
		}
	}
}
