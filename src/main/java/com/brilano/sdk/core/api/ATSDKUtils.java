package com.brilano.sdk.core.api;

import android.content.Context;

/** Unit conversions for adapters. */
public class ATSDKUtils {
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The USD-to-RMB rate bid prices are converted with (BidResultReporter); no setting in the tree
     * carries one, so it is 0 and prices stay in USD.
     */
    public static double getUsdChangeToRmbRate() {
        return 0;
    }
}
