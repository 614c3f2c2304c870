package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.app.Dialog;

/**
 * The reward screen's close (RewardContext.closeHelper): once the ad may be closed, the top bar's skip button is
 * shown and enabled as its close. While the screen's leave dialog is showing, the countdown is not resumed.
 */
public class RewardCloseHelper {
    private final RewardContext context;
    /** The dialog the screen shows before leaving early; null while it has none. */
    public Dialog dialog;

    public RewardCloseHelper(RewardContext context) {
        this.context = context;
    }

    public void showClose() {
        if (context.topBar != null) {
            context.topBar.showSkip();
            context.topBar.setSkipEnabled(true);
        }
    }
}
