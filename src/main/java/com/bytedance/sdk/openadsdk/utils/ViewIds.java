package com.bytedance.sdk.openadsdk.utils;

import android.view.View;

/**
 * Ids the SDK gives the views it builds in code, so that they can be found again.
 */
public final class ViewIds {

    /** The dislike panel's custom input field. */
    public static final int FILTER_INPUT_ID = View.generateViewId();

    private ViewIds() {
    }
}
