package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The simple guide-to-click gesture view: the hand moves from (startX, startY) to (endX, endY)
 * and is pressed from normalScale to pressedScale and back (GuideWaveAnimator reads these fields
 * each frame).
 */
public class SimpleGuideToClickView extends RelativeLayout {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float normalScale;
    public float pressedScale;

    public SimpleGuideToClickView(Context context) {
        super(context);
    }
}
