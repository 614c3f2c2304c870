package com.belrenor.adview;

import android.view.ViewGroup;

/** Puts the overlay's close button back into its parent at the overlay's button size. */
public final class OverlayParentRunnable implements Runnable {
    public final CloseButtonOverlay overlay;

    public OverlayParentRunnable(CloseButtonOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if (overlay.closeButton.getParent() == null) {
            overlay.parent.addView(overlay.closeButton,
                    new ViewGroup.LayoutParams(overlay.buttonSize, overlay.buttonSize));
        }
    }
}
