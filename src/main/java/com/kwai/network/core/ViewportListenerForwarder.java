/*
 * Passes each layout change (position x, y and size width, height) on to the target animator as
 * its start position.
 */
package com.kwai.network.core;

public final class ViewportListenerForwarder implements TaskConfig.LayoutListener {
    public final ViewPositionAnimator target;

    public ViewportListenerForwarder(ViewPositionAnimator target) {
        this.target = target;
    }

    @Override
    public final void onLayoutChanged(float x, float y, int width, int height) {
        target.setStartPosition(x, y, width, height);
    }
}
