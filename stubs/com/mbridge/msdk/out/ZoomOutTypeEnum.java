/*
 * STAND-IN for the public API of Mintegral ZoomOutTypeEnum: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.mbridge.msdk.out;

public enum ZoomOutTypeEnum {
    FloatBall, SmallView, MediumView, BigView;

    /** The type's index (its place in the list). */
    public int getIndex() {
        return ordinal();
    }
}
