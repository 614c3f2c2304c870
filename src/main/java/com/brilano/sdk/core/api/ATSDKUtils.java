package com.brilano.sdk.core.api;

import android.content.Context;

/** Unit conversions for adapters. */
public class ATSDKUtils {
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
