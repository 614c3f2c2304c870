package com.mbridge.msdk.dycreator.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A dynamic template's star rating layout: a row (or column) of its marks, oriented by DynViewStyler. */
public class MBStarLevelLayoutView extends LinearLayout {
    public MBStarLevelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
