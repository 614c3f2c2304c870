/*
 * Gives a view parent a RelativeLayout canvas, with default helpers that add views to it and empty
 * it.
 */
package com.kwai.network.core;

import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.StringDecoder;

/**
 * 画布对象是一个RelativeLayout。
 */
public interface CanvasParent extends ViewParent {

    RelativeLayout getCanvas();

    int getCanvasWidth();

    int getCanvasHeight();

    default void addToCanvas(final View view) {
        // A view that already has a parent is not added, because Android allows only one parent; a
        // warning is logged instead.
        if (view.getParent() == null) {
            getCanvas().addView(view);
        } else {
            String message = StringDecoder.decode(70253);
            Logger4.logWarn(StringDecoder.decode(2686), message);
        }
    }

    default void clear() {
        getCanvas().removeAllViews();
    }

}
