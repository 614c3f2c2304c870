/*
 * Holds display timing for frame measurement. The constructor takes the window manager through the
 * application context. It builds a display listener only on API 17 or later when a display manager
 * is available, and attaches the shared `VsyncListener` singleton. `updateRefreshRate` turns the
 * display refresh rate into a frame interval and an 80% jank threshold in nanoseconds.
 */
package com.belrenor.render;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

import com.StringDecoder;
import com.belrenor.util.AndroidUtil;

public final class DisplayRefreshTracker {
    public final DisplayListener displayListener;
    public long droppedFrames;
    public long firstFrameTimeNs;
    public boolean isListening;
    public long jankThresholdNs;
    public long lastDroppedNs;
    public long lastVsyncNs;
    public long refreshIntervalNs;
    public long totalDelayNs;
    public long vsyncDeltaNs;
    public final VsyncListener choreographerListener;
    public final WindowManager windowManager;

    public DisplayRefreshTracker(Context context) {
        DisplayListener listener = null;
        if (context != null) {
            // Switching to the application context means the display manager lookup below also
            // goes through it.
            context = context.getApplicationContext();
            this.windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(2042));
        } else {
            this.windowManager = null;
        }
        if (this.windowManager != null) {
            int sdkInt = AndroidUtil.sdkInt;
            if (sdkInt >= 17) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(StringDecoder.decode(18184));
                if (displayManager != null) {
                    listener = new DisplayListener(this, displayManager);
                }
            }
            this.displayListener = listener;
            this.choreographerListener = VsyncListener.instance;
        } else {
            this.displayListener = null;
            this.choreographerListener = null;
        }
        // `-0x7fffffffffffffffL` means unknown until `updateRefreshRate` succeeds.
        this.refreshIntervalNs = -0x7fffffffffffffffL; // not yet known
        this.jankThresholdNs = -0x7fffffffffffffffL;
    }

    public final void updateRefreshRate() {
        // A null window manager or any exception lands in the catch, which leaves the previous
        // values unchanged.
        try {
            Display display = this.windowManager.getDefaultDisplay();
            if (display != null) {
                double refreshRate = display.getRefreshRate();
                // For 60 Hz this gives 1e9/60 = 16,666,666 ns, and the threshold below gives
                // 16,666,666 × 80 / 100 = 13,333,332 ns.
                this.refreshIntervalNs = (long) (1.0e9 / refreshRate);
                this.jankThresholdNs = this.refreshIntervalNs * 80L / 100L;
            }
        } catch (Throwable exception) {
        }
    }
}
