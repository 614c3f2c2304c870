package com.kwai.network.core;

import android.graphics.Rect;

/**
 * Where a view moves to in a transition (FadeTransitionRunner sets it as the old view's position):
 * the new view's size, margin, opacity and bounds. Its opacity is the LayoutState's scale, the value
 * the transition's opacity animator reads from both states and setLayoutState applies.
 */
public class PositionChange implements LayoutState {
    public final Dimension size;
    public final PaddingValues margin;
    public final float alpha;
    public final Rect bounds;

    public PositionChange(Dimension size, PaddingValues margin, float alpha, Rect bounds) {
        this.size = size;
        this.margin = margin;
        this.alpha = alpha;
        this.bounds = bounds;
    }

    @Override
    public Dimension getSize() {
        return size;
    }

    @Override
    public float getScale() {
        return alpha;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }
}
