package com.bytedance.sdk.openadsdk.utils;

import android.view.View;

/**
 * Ids the SDK gives the views it builds in code, so that they can be found again.
 */
public final class ViewIds {

    /** The dislike panel's custom input field. */
    public static final int FILTER_INPUT_ID = View.generateViewId();

    /** The reward screen's top bar (component.reward.top TopLayoutProxy). */
    public static final int TOP_LAYOUT = View.generateViewId();

    /** The reward page's image creative and its web creative (component.reward.countdown.RewardWebController2). */
    public static final int REWARD_IMAGE = View.generateViewId();
    public static final int REWARD_WEB_VIEW = View.generateViewId();

    /** A native ad's two control views (core.render.NativeAdRender.isAdControlView). */
    public static final int CONTROL_ID_PRIMARY = View.generateViewId();
    public static final int CONTROL_ID_SECONDARY = View.generateViewId();

    /** The reward screen's container of its end card and interaction view (component.reward.countdown.RewardInteractionLoader). */
    public static final int INTERACTION_CONTAINER = View.generateViewId();

    private ViewIds() {
    }
}
