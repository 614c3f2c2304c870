/*
 * Tells a rewarded video ad's developer listener that loading failed, when run as a task. It
 * passes an error code resolved from a decoded key and an empty detail string.
 */
package com.belrenor.adlistener2;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferRewardedVideoAd;

public final class RewardedVideoLoadFailRunnable implements Runnable{
	final SDMMyOfferRewardedVideoAd rewardedVideo;
	public RewardedVideoLoadFailRunnable(final SDMMyOfferRewardedVideoAd rewardedVideo){
		this.rewardedVideo = rewardedVideo;
	}
	public void run() {
		// Skips the callback entirely when no listener has been set on the ad.
		if(rewardedVideo.mDevListener != null){ 
                rewardedVideo.mDevListener.onAdLoadFail(
					LocaleResolver.resolveCode(StringDecoder.decode(16931), "")
				);
		}
	}
}
