package com.belrenor.expressad.widget.rewardpopview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The pop-up that tells the user a reward was earned; it leaves with a fade-out
 * (com.belrenor.reward.FadeOutRunnable).
 */
public class ATAcquireRewardPopView extends FrameLayout {

    public ATAcquireRewardPopView(Context context) {
        super(context);
    }
}
