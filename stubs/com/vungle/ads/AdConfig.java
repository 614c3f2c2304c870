/*
 * STAND-IN for Vungle (Liftoff Monetize) AdConfig: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

public class AdConfig {
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;
    public static final int AUTO_ROTATE = 2;
    private int adOrientation = AUTO_ROTATE;

    public void setAdOrientation(int orientation) {
        this.adOrientation = orientation;
    }

    public int getAdOrientation() {
        return adOrientation;
    }
}
