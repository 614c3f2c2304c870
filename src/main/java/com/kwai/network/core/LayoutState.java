package com.kwai.network.core;

import android.graphics.Rect;

/** Where a template view stands: its size, scale and bounds (AbstractAdView.createLayoutState, setLayoutState). */
public interface LayoutState {
    Dimension getSize();

    float getScale();

    Rect getBounds();
}
