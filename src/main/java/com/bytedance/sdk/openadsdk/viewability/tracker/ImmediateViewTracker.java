package com.bytedance.sdk.openadsdk.viewability.tracker;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * Reports a show as soon as the view is seen on screen at all, checking every 100 ms.
 */
public class ImmediateViewTracker extends ViewTracker {

    public ImmediateViewTracker(Integer key, View bindView, AdModel ad, ViewTrackerManager.ActionState reportState) {
        super(key, bindView, ad, 0, reportState);
    }

    @Override
    public boolean isVisible() {
        View view = viewRef == null ? null : viewRef.get();
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Any other state change restarts the visible time. */
    @Override
    public void onStateChanged(int state) {
        resetTimer();
    }

    @Override
    public int getDelay() {
        return 100;
    }
}
