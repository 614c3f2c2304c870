package com.mbridge.msdk.video.dynview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A dynamic template's level (rating) layout: a row (or column) of its marks, oriented by DynViewStyler. */
public class MBridgeLevelLayoutView extends LinearLayout {
    public MBridgeLevelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
