package com.belrenor.expressad.bridge;

import com.belrenor.callback2.AbstractShowCallback;
import com.belrenor.model2.Campaign3;
import com.belrenor.thread.TaskExecutor;

import java.util.Map;

/**
 * The rewarded show's callback (showRewardedVideo builds it over this): it keeps the component and
 * the show's scenario, and a video click runs the click task $6$1 off the caller's thread.
 */
abstract class ExpressComponent$6 extends AbstractShowCallback {

	final ExpressComponent outer;
	final String scenario;

	ExpressComponent$6(ExpressComponent component, String unitId, Map map, String scenario) {
		super(unitId, map);
		this.outer = component;
		this.scenario = scenario;
	}

	@Override
	public void onVideoAdClicked(Campaign3 campaignEx) {
		TaskExecutor.getInstance().execute(new ExpressComponent$6$1(this, campaignEx));
	}
}
