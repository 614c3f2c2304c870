package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.view.View;

/**
 * The reward screen's action button (RewardContext.buttonController): the view a template of the screen binds its
 * clicks to and clicks for the user (RewardInteractionLoader).
 */
public class RewardButtonController {
    private final View actionView;

    public RewardButtonController(View actionView) {
        this.actionView = actionView;
    }

    public View getActionView() {
        return actionView;
    }
}
