package com.belrenor.rewardplayer;

import com.belrenor.btcontainer.BTContainerCallback;
import com.belrenor.expressad.reward.player.ATRewardVideoActivity;

/** The reward activity's side of its template container's callback. */
public final class BTContainerCallbackImpl implements BTContainerCallback {
    public final ATRewardVideoActivity activity;

    public BTContainerCallbackImpl(ATRewardVideoActivity activity) {
        this.activity = activity;
    }
}
