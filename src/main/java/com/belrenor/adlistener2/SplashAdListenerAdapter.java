/*
 * Forwards splash ad events (click, deeplink result, show, show failure and close) from the
 * internal AdInteractionListener2 callbacks to the splash ad's developer listener. Each event is
 * dropped when that listener is null. The close event carries an SDMSplashAdExtraInfo whose value
 * is derived from the cached splash request's customEvents map. That request is reached through a
 * weak reference, so this adapter does not keep it alive.
 */
package com.belrenor.adlistener2;

import com.StringDecoder;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.request2.SplashAdRequest;
import com.belrenor.sdk.api.format.SDMSplashAdExtraInfo;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferSplashAd;
import com.belrenor.stats.KeyValuePair2;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 开屏广告事件监听代理
 *
 */
public final class SplashAdListenerAdapter implements AdInteractionListener2{
	
	final SDMMyOfferSplashAd ad;
	/**
	 * Holds a SplashAdRequest, or null; onAdClosed casts the referent to that type.
	 */
	final WeakReference     cacheSplash;

	public SplashAdListenerAdapter(final SDMMyOfferSplashAd ad, final WeakReference cacheSplash){
		this.ad = ad;
		this.cacheSplash = cacheSplash;
	}
	
	@Override
	public void onAdClick(AdEventInfo info) {
		if(ad.mDevListener!= null) {
			ad.mDevListener.onAdClick();
		}
	}

	@Override
	public void onDeeplinkCallback(boolean b) {
		if(ad.mDevListener != null) {
			ad.mDevListener.onDeeplinkCallback(b);
        }
	}

	@Override
	public void onShowFailed(KeyValuePair2 result) {
		// A null result gives an empty detail string instead of failing.
		String x = "";
		if(result!= null) {
			x = result.value;
		}
		if(ad.mDevListener != null){
			ad.mDevListener.onAdShowFail(LocaleResolver.resolveCode(StringDecoder.decode(17047), x));
		}
	}

	@Override
	public void onAdShow(AdEventInfo info) {
		if(ad.mDevListener != null) {
			ad.mDevListener.onAdShow();
		}
	}

	@Override
	public void onAdClosed() {
		// ret stays 0 when there is no cached request, no extras map, a null stored value
		// (unboxing in the switch throws and is caught), or a failed lookup or cast inside the
		// try.
		int ret = 0;
        if(cacheSplash != null) {
            SplashAdRequest splash = (SplashAdRequest) cacheSplash.get();
            if(splash!= null) {
                Map extras = splash.customEvents;
                if(extras != null) {
                	try {
                        // Integer.valueOf(1) is passed as the fallback value. A value of 1 falls
                        // to the default branch, so ret becomes 2.
                        Integer ans = (Integer) ResourceUtils.getValue(extras, StringDecoder.decode(6452), Integer.valueOf(1));
                        // The mapping is 2 to 3, 6 to 4, and 3, 5 or 10 to 99; any other value
                        // gives 2. For example, a stored 5 closes with extra info 99.
                        switch (ans) {
                            case 2:
                                ret = 3;
                                break;
                            case 3:
                                ret = 99;
                                break;
                            case 5:
                                ret = 99;
                                break;
                            case 6:
                                ret = 4;
                                break;
                            case 10:
                                ret = 99;
                                break;
                            default:
                                ret = 2;
                                break;
                        }
                    } catch (Throwable ignore){}
                }
            }
        }
        if(ad.mDevListener != null) {
			ad.mDevListener.onAdClose(new SDMSplashAdExtraInfo(ret));
		}
	}
	
}
