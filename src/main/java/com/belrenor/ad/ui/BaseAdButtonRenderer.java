/*
 * Shared base for the ad button renderers: it holds the title and action buttons that subclasses
 * look up in inflate, gives enable an empty default, and offers a title background setter that
 * ignores null and swallows failures.
 */
package com.belrenor.ad.ui;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.belrenor.sdk.basead.ui.ScanningAnimButton;

public abstract class BaseAdButtonRenderer implements AdButtonBinder {
    public ScanningAnimButton titleButton;
    public ScanningAnimButton actionButton;


    @Override
    public void enable(ViewGroup adRootView) {
    }

    public final void setBackground(Drawable drawable) {
        if (titleButton != null && drawable != null) {
            try {
                titleButton.setBackground(drawable);
            } catch (Throwable ignore) {
            }
        }
    }
}
