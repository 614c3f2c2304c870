package com.mbridge.msdk.foundation.same;

/**
 * The reward formats' codes (their values are not in the first commit; these are the ones the SDK's own parts use
 * consistently): the play modes of reward (W, also the controller's default 2) and interstitial-video (X) units,
 * the interstitial ad type H, and its render types K (video) and J (image).
 */
public class a_2 {
    public static final int W = 2;
    public static final int X = 3;
    public static final int H = 1;
    public static final int K = 1;
    public static final int J = 2;

    /**
     * The notice url's click-mark parameter that the video listener d sets on a click (events 106 and 113). Its name is
     * hidden and no decoder call in the tree reads it: a plain name of the project's own.
     */
    public static final String m = "mb_click_mark";
}
