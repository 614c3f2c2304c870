package com.bytedance.adsdk.ugeno.icm.feh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame view of UGen's container widgets: it stacks its children in the order they are added.
 */
public class nb extends FrameLayout {

    public nb(Context context) {
        super(context);
    }
}
