package com.belrenor.sdk.basead.ui;

import android.view.View;

/**
 * Where the full-screen view was last touched: a view that is tracked counts as touched at its
 * centre on screen (adview.ScreenEventListener tracks the close button when the video closes the
 * view by itself). Nothing in the tree reads the point yet.
 */
public final class ViewTouchTracker {
    public int lastX;
    public int lastY;

    public void track(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        lastX = location[0] + view.getWidth() / 2;
        lastY = location[1] + view.getHeight() / 2;
    }
}
