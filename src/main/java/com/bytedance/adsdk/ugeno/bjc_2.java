package com.bytedance.adsdk.ugeno;

/**
 * Lets a template size a view: nb gives the width and height measure specs the view measures
 * with, and bme is told once the view has measured. The view tells it too when it is attached
 * (uym) and detached (cc), when its size changed (feh), and before (on) and after (nb) it lays
 * out its children (core/list RecyclerContainer).
 */
public interface bjc_2 {
    int[] nb(int widthMeasureSpec, int heightMeasureSpec);

    void bme();

    // A listener that does not care about a view event does nothing on it.
    default void uym() {
    }

    default void cc() {
    }

    default void feh(int width, int height, int oldWidth, int oldHeight) {
    }

    default void on() {
    }

    default void nb(int left, int top, int right, int bottom) {
    }
}
