package com.belrenor.advanced;

import android.view.ViewTreeObserver;

/**
 * Watches the outer view's scrolling: while scrolling is allowed, each scroll checks again whether
 * the ad is now in sight and its resources can be prepared.
 */
public final class ScrollObserver implements ViewTreeObserver.OnScrollChangedListener {
    public final NativeAdvancedController controller;

    public ScrollObserver(NativeAdvancedController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollChanged() {
        if (controller.allowScroll && controller.outerView != null) {
            controller.loadAdResources();
        }
    }
}
