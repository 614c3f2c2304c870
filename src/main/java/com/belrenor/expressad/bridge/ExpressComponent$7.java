/*
 * Splash listener that passes show success, show failure and dismiss on to the component's
 * listener. It shares two one-element flags with showSplash. It sets dismissCallbacked on dismiss,
 * so the container's detach listener does not report a second close. enableClickClose is read by
 * the splash click task. Impression tracking uses the component's shared flag. The click, tick and
 * zoom-out callbacks do nothing.
 */
package com.belrenor.expressad.bridge;

import com.StringDecoder;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.listener.SplashAdListener;
import com.belrenor.model2.Campaign3;
import com.belrenor.stats.KeyValuePair2;

import java.util.Map;

class ExpressComponent$7 implements SplashAdListener {

	final ExpressComponent outer;
	final boolean[] dismissCallbacked;
	final boolean[] enableClickClose;
	final Map mAdExtraInfoMap;

	public ExpressComponent$7(ExpressComponent component, boolean[] clickCloseFlag, boolean[] dismissFlag, Map map) {
		this.outer = component;
		this.enableClickClose = clickCloseFlag;
		this.dismissCallbacked = dismissFlag;
		this.mAdExtraInfoMap = map;
	}

	@Override
	public void onShowSuccessed() {
		if(outer.mListener != null){
			outer.mListener.onAdShow(new AdEventInfo());
		}
		if (!outer.mHasSendImpTracking) {
			outer.mHasSendImpTracking = true;
			outer.sendOfferAdTracking(8);
		}

	}

	@Override
	public void onShowFailed(String msg) {
		if(outer.mListener != null){
			outer.mListener.onShowFailed(new KeyValuePair2(StringDecoder.decode(6450), msg));
		}
	}

	@Override
	public void onDismiss(int state) {
		dismissCallbacked[0] = true;
		// The dismiss state goes into the extra-info map under the same key that the detach path
		// fills with 3 when no dismiss came first.
		mAdExtraInfoMap.put(StringDecoder.decode(6452), state);
		if(outer.mListener != null){
			outer.mListener.onAdClosed();
		}
		// Releasing after the listener is told means clicks that arrive after dismiss return
		// early.
		outer.releaseExpressOfferClick();
	}

	@Override
	public void onAdClicked(Campaign3 campaignEx) {

	}

	public void onZoomOutPlayStart() {

	}

	public void onZoomOutPlayFinish() {

	}

	@Override
	public void onAdTick(long seconds) {

	}
}
