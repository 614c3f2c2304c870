package com.bytedance.sdk.openadsdk.viewability.tracker;

import android.graphics.Rect;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * Reports a show once at least half of the view has stayed on screen for a second, checking every
 * 200 ms.
 */
public class TimedViewTracker extends ViewTracker {

    public TimedViewTracker(Integer key, View bindView, AdModel ad, ViewTrackerManager.ActionState reportState) {
        super(key, bindView, ad, 1000, reportState);
    }

    @Override
    public boolean isVisible() {
        View view = viewRef == null ? null : viewRef.get();
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visible = (long) rect.width() * rect.height();
        return visible * 2 >= (long) view.getWidth() * view.getHeight();
    }

    /** Any other state change restarts the visible time. */
    @Override
    public void onStateChanged(int state) {
        resetTimer();
    }

    @Override
    public int getDelay() {
        return 200;
    }
}
