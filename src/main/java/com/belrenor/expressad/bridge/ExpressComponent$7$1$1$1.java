/*
 * Finishes the splash renderer with code 6 when one exists. It casts the component's ad object to
 * SplashCampaignState, so the cast throws if the object has any other type.
 */
package com.belrenor.expressad.bridge;

import com.belrenor.splash.AdRenderer;
import com.belrenor.splash2.SplashCampaignState;

class ExpressComponent$7$1$1$1 implements Runnable {

	final ExpressComponent$7$1$1 outer;

	public void run() {
		SplashCampaignState sc = (SplashCampaignState)outer.outer.outer.outer.mExpressObjectInterface;
		AdRenderer aR = sc.renderer;
		if(aR != null){
			aR.finish(6);
		}
	}

	public ExpressComponent$7$1$1$1(ExpressComponent$7$1$1 splashHandleClickCallBack$1) {
		super();
		this.outer = splashHandleClickCallBack$1;
	}
}
