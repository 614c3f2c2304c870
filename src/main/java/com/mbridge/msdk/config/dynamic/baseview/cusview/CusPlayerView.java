package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.content.Context;
import android.widget.FrameLayout;

/** The dynamic views' custom player view that a media (midi) config is bound to. */
public class CusPlayerView extends FrameLayout {
    public CusPlayerView(Context context) {
        super(context);
    }
}
