package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The first version of the guide-to-click gesture view: the hand moves from (fromX, fromY) to
 * (toX, toY) while its wave shrinks from maxRadius to minRadius and grows back (the animator in
 * com.belrenor.adview reads these fields each frame).
 */
public class GuideToClickView extends RelativeLayout {
    public float fromX;
    public float fromY;
    public float toX;
    public float toY;
    public float minRadius;
    public float maxRadius;

    public GuideToClickView(Context context) {
        super(context);
    }
}
