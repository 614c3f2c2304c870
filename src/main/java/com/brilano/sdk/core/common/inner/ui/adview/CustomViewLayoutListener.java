package com.brilano.sdk.core.common.inner.ui.adview;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the custom view an AdViewBinder moved into its media container: once the view is laid
 * out, the listener removes itself and the binder's icon, which the custom view replaces, is hidden.
 */
final class CustomViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AdViewBinder binder;
    private final View view;

    CustomViewLayoutListener(AdViewBinder binder, View view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (binder.iconView != null && view.getWidth() > 0 && view.getHeight() > 0) {
            binder.iconView.setVisibility(View.GONE);
        }
    }
}
