/*
 * Runs an interstitial video click through the component's click flow, using the callback's
 * scenario, and attaches ExpressComponent$5$1$1 to run after the click callback.
 */
package com.belrenor.expressad.bridge;

import com.belrenor.model2.Campaign3;

class ExpressComponent$5$1 implements Runnable {

	final ExpressComponent$5 outer;
	final Campaign3 campaignEx;

	public void run() {
		outer.outer.startExpressOfferClick(campaignEx, outer.scenario, new ExpressComponent$5$1$1(this));
	}

	public ExpressComponent$5$1(ExpressComponent$5 expressComponent, Campaign3 campaignEx){
		this.outer = expressComponent;
		this.campaignEx = campaignEx;
	}
}
