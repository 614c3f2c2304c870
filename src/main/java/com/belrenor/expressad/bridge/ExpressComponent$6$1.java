/*
 * Runs a video click through the component's click flow with the scenario of its enclosing
 * callback, and adds no after-click action.
 */
package com.belrenor.expressad.bridge;

import com.belrenor.model2.Campaign3;

class ExpressComponent$6$1 implements Runnable {

	final ExpressComponent$6 outer;
	final Campaign3 campaignEx;

	public void run() {
		outer.outer.startExpressOfferClick(campaignEx, outer.scenario);
	}

	public ExpressComponent$6$1(ExpressComponent$6 expressComponent, Campaign3 campaignEx){
		this.outer = expressComponent;
		this.campaignEx = campaignEx;
	}
}
