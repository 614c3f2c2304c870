package com.mbridge.msdk.foundation.tools;

import android.content.Context;

/** Screen-size helper: a(context, dp) is the length in pixels, rounded to the nearest. */
public class v0 {

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
