package com.belrenor.expressad.bridge;

import android.content.Intent;

import com.StringDecoder;
import com.belrenor.adinfo.AdRequestInfo;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.belrenor.expressad.reward.player.ATRewardVideoActivity;

/**
 * Runs after a click when the request's extraInfo has closeOnClick equal to 1. It sends a local
 * broadcast whose action is the base action suffixed with the request id.
 */
class ExpressComponent$5$1$1 implements Runnable {

	final ExpressComponent$5$1 outer;

	public void run(){
		String action = StringDecoder.decode(16839);
		try {
			AdRequestInfo requestInfo = outer.outer.outer.mBaseAdRequestInfo;
			if(requestInfo != null && requestInfo.extraInfo != null && requestInfo.extraInfo.closeOnClick == 1){
				final Intent intent = new Intent();
				int defaultValue = ATRewardVideoActivity.DEFAULT_VALUE;
				intent.setAction(action);
				// Always true here because of the check above, so the action always carries the
				// request id.
				if(outer.outer.outer.mBaseAdRequestInfo != null){
					intent.setAction(new StringBuilder(action).append(outer.outer.outer.mBaseAdRequestInfo.requestId).toString());
				}
				LocalBroadcastManager.getInstance(outer.outer.outer.mContext).sendBroadcast(intent);
			}
		}catch (Exception e){
		}
	}

	public ExpressComponent$5$1$1(ExpressComponent$5$1 performAdClick) {
		super();
		this.outer = performAdClick;
	}
}
