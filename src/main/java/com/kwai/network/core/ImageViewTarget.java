/*
 * Adapts an ImageView to BaseViewTarget. It reports the view's scale type and, when the base class
 * gives no positive size, uses a width or height read from a field of the view by reflection.
 */
package com.kwai.network.core;

import android.view.View;
import android.widget.ImageView;

import com.SigL360;

/**
 * ImageView implementation of {@link BaseViewTarget}.
 */
public class ImageViewTarget extends BaseViewTarget {

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Falls back to ViewScaleType.DEFAULT once viewRef no longer holds the view.
     */
    @Override
    public ViewScaleType getScaleType() {
        ImageView view = (ImageView) viewRef.get();
        if (view != null) {
            return ViewScaleType.fromView(view);
        }
        return ViewScaleType.DEFAULT;
    }

    @Override
    public View getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    @Override
    public int getWidth() {
        int superWidth = super.getWidth();
        if (superWidth > 0) {
            return superWidth;
        }

        // Reached only when the base width is 0 or negative; the reflected value must lie strictly
        // between 0 and Integer.MAX_VALUE to be used.
        ImageView view = (ImageView) viewRef.get();
        if (view != null) {
            String fieldName = SigL360.d(70174);
            try {
                int maxWidth = (int) ReflectionUtils2.getField(view, fieldName);
                if (maxWidth > 0 && maxWidth < Integer.MAX_VALUE) {
                    return maxWidth;
                }
            } catch (Exception e) {
                // Ignore reflection exceptions
            }
            // A failed reflection or an out-of-range value gives 0, while a cleared reference
            // returns the base value, which may be negative.
            return 0;
        }

        return superWidth;
    }

    @Override
    public int getHeight() {
        int superHeight = super.getHeight();
        if (superHeight > 0) {
            return superHeight;
        }

        // Same steps as getWidth, using a different field name.
        ImageView view = (ImageView) viewRef.get();
        if (view != null) {
            String fieldName = SigL360.d(70175);
            try {
                int maxHeight = (int) ReflectionUtils2.getField(view, fieldName);
                if (maxHeight > 0 && maxHeight < Integer.MAX_VALUE) {
                    return maxHeight;
                }
            } catch (Exception e) {
                // Ignore reflection exceptions
            }
            return 0;
        }

        return superHeight;
    }
}
