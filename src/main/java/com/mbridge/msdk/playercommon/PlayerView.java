package com.mbridge.msdk.playercommon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The SDK's player view as the layout engine lays it out (ViewAttributeApplier sets its orientation, its only member
 * called); the player itself is absent from the first commit.
 */
public class PlayerView extends LinearLayout {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
