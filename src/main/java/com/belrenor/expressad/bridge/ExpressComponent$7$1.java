/*
 * Runs a splash click through the component's click flow with an empty scenario. When
 * click-to-close was enabled in showSplash, it also attaches the task that finishes the renderer
 * after the click callback.
 */
package com.belrenor.expressad.bridge;

import com.belrenor.model2.Campaign3;

class ExpressComponent$7$1 implements Runnable {

	final ExpressComponent$7 outer;
	final Campaign3 campaignEx;

	public void run() {
		// The flag is read when the click runs, not when this task is created.
		if(outer.enableClickClose[0]){
			outer.outer.startExpressOfferClick(campaignEx, "", new ExpressComponent$7$1$1(this));
		}else {
			outer.outer.startExpressOfferClick(campaignEx, "");
		}
	}

	public ExpressComponent$7$1(ExpressComponent$7 expressComponent, Campaign3 campaignEx){
		this.outer = expressComponent;
		this.campaignEx = campaignEx;
	}
}
