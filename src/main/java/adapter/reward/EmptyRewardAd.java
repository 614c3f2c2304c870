/*
 * Reward ad whose load and show do nothing, so no callback follows; both constructors pass 0 to
 * the base and ignore any type.
 */
package adapter.reward;

import android.app.Activity;

import lorveno.RewardVideoCallback;

public final class EmptyRewardAd extends AdRewardBase {

	public EmptyRewardAd() {
		super(0);
	}

	@Override
	public void show() {

	}

	@Override
	public void load(final Activity act, final int popupLevel, RewardVideoCallback callback) {

	}

	public EmptyRewardAd(int type) {
		super(0);
	}

}
