package com.kwai.network.core;

import android.widget.ImageView;

/** How an image is fitted to its target; ImageLoader2 loads view-less targets with the default one. */
public enum ViewScaleType {
    DEFAULT;

    /**
     * An image view's fit (ImageViewTarget): the loader has one rule, fit inside the target
     * (ScaleCalculator), so every scale type of the view decodes that way.
     */
    public static ViewScaleType fromView(ImageView view) {
        return DEFAULT;
    }
}
