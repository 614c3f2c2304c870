package com.belrenor.render;

import android.hardware.display.DisplayManager;
import android.view.Display;

// Re-reads the refresh rate when the default display changes.
public final class DisplayListener implements DisplayManager.DisplayListener {
    public final DisplayRefreshTracker tracker;
    public final DisplayManager displayManager;

    public DisplayListener(DisplayRefreshTracker tracker, DisplayManager displayManager) {
        this.tracker = tracker;
        this.displayManager = displayManager;
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        if (displayId == Display.DEFAULT_DISPLAY) tracker.updateRefreshRate();
    }
}
