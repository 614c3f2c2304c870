/*
 * Show callback for the interstitial path, installed by showInterstitial. It passes show,
 * completion, close and failure events to the component's listener, and it sends video clicks
 * through the component's click flow. It shares two flags: the component's impression flag, and a
 * one-element play-end flag that is created for each show. Because of these flags, tracking and
 * onVideoAdPlayEnd are each sent at most once. Closing releases the component's click controllers,
 * so any click after that is ignored. The endcard, load and reward-close callbacks do nothing.
 */
package com.belrenor.expressad.bridge;

import com.StringDecoder;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdLoadListener2;
import com.belrenor.callback2.AbstractShowCallback;
import com.belrenor.model2.Campaign3;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;

import java.util.Map;

class ExpressComponent$5 extends AbstractShowCallback {

	final ExpressComponent outer;
	final String scenario;
	final boolean[] hasSendOnVideoAdPlayEnd;

	public ExpressComponent$5(ExpressComponent component, Map map, String unitId, String scenario, boolean[] playEndFlag) {
		super(unitId, map);
		this.outer = component;
		this.scenario = scenario;
		this.hasSendOnVideoAdPlayEnd = playEndFlag;
	}

	/**
	 * Sends an empty AdEventInfo, unlike the rewarded path, which sets position 9.
	 */
	@Override
	public void onAdShow() {
		if(outer.mListener != null){
			outer.mListener.onAdShow(new AdEventInfo());
		}
		// Tracking is guarded by the component-wide flag, but the listener's onAdShow runs on
		// every call.
		if (!outer.mHasSendImpTracking) {
			outer.mHasSendImpTracking = true;
			outer.sendOfferAdTracking(8);
		}
		// Content is dropped only after the tracking call above has used it.
		outer.mBaseAdContent = null;
	}

	/**
	 * A video click runs the click task $5$1 off the caller's thread.
	 */
	@Override
	public void onVideoAdClicked(Campaign3 campaignEx) {
		TaskExecutor.getInstance().execute(new ExpressComponent$5$1(this, campaignEx));
	}

	@Override
	public void onVideoComplete() {
		// Only an AdLoadListener2 gets play end, and the shared array keeps it to one call per
		// show.
		if(outer.mListener != null && outer.mListener instanceof AdLoadListener2){
			if(!hasSendOnVideoAdPlayEnd[0]) {
				hasSendOnVideoAdPlayEnd[0] = true;
				((AdLoadListener2) outer.mListener).onVideoAdPlayEnd();
			}
		}
	}

	@Override
	public void onEndcardShow() {

	}

	@Override
	public void onLoadSuccess() {

	}


	@Override
	public void onVideoLoadFail(String reason) {

	}

	@Override
	public void onVideoLoadSuccess() {

	}

	@Override
	public void onAdClose(boolean isCompleteView, String endCardShowResult, float percent) {
		// The base class runs first, then the listener is told, and then every click controller is
		// released.
		super.onAdClose(isCompleteView, endCardShowResult, percent);
		if(outer.mListener != null){
			outer.mListener.onAdClosed();
		}
		outer.releaseExpressOfferClick();
	}

	@Override
	public void onAdCloseWithIVReward(boolean isCompleteView, int rewardAmout) {

	}

	@Override
	public void onShowFail(String msg) {
		if(outer.mListener != null){
			outer.mListener.onShowFailed(new KeyValuePair2(StringDecoder.decode(6450), msg));
		}
		outer.mBaseAdContent = null;
	}
}
