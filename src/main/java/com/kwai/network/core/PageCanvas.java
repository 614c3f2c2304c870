package com.kwai.network.core;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The canvas a shown ad page lays its rows on (the CanvasParent that ContentManager takes): the
 * show screens add one to their view. Written from CanvasParent's members and its callers. Before
 * the canvas is laid out its size is the screen's, the size of the full-screen page it fills
 * (a template is sized from it when the page is built, before layout).
 */
public class PageCanvas extends RelativeLayout implements CanvasParent {

    public PageCanvas(Context context) {
        super(context);
    }

    @Override
    public RelativeLayout getCanvas() {
        return this;
    }

    @Override
    public int getCanvasWidth() {
        int width = getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCanvasHeight() {
        int height = getHeight();
        return height > 0 ? height : getResources().getDisplayMetrics().heightPixels;
    }
}
