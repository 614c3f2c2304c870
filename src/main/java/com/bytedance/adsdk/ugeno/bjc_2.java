package com.bytedance.adsdk.ugeno;

/**
 * Lets a template size a view: nb gives the width and height measure specs the view measures
 * with, and bme is told once the view has measured.
 */
public interface bjc_2 {
    int[] nb(int widthMeasureSpec, int heightMeasureSpec);

    void bme();
}
