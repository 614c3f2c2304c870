/*
 * Forwards layout changes to a ViewPositionAnimator as its end position.
 */
package com.kwai.network.core;

public final class PositionAnimatorListener implements TaskConfig.LayoutListener {
    public final ViewPositionAnimator mAnimator;

    public PositionAnimatorListener(ViewPositionAnimator viewPositionAnimator) {
        this.mAnimator = viewPositionAnimator;
    }

    @Override
    public final void onLayoutChanged(float f10, float f11, int i10, int i11) {
        // Setting the end point makes the animator try to start.
        this.mAnimator.setEndPosition(f10, f11, i10, i11);
    }
}
