package com.belrenor.adview;

/** Once the close button is attached again, raises it above the parent's other children. */
public final class OverlayButtonRunnable implements Runnable {
    public final CloseButtonOverlay overlay;

    public OverlayButtonRunnable(CloseButtonOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.closeButton.bringToFront();
    }
}
