package com.ironsource.adqualitysdk.sdk.strings;

import android.view.View;
import android.view.ViewGroup;

/** Lays the invisible touch overlay over a view group, and listens to the group's layout. */
final class OverlayTask extends SafeRunnable2 {
    private final ViewGroup group;
    private final View overlay;
    private final View.OnLayoutChangeListener listener;

    OverlayTask(ViewGroup group, View overlay, View.OnLayoutChangeListener listener) {
        this.group = group;
        this.overlay = overlay;
        this.listener = listener;
    }

    @Override
    public void execute() {
        group.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        group.removeOnLayoutChangeListener(listener);
        group.addOnLayoutChangeListener(listener);
    }
}
