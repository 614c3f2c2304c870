/*
 * STAND-IN for Google Mobile Ads (AdMob) QueryInfo: the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/** The bidding signal for one format, made from the format and the time; heard on the main thread. */
public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, final QueryInfoGenerationCallback callback) {
        final QueryInfo info = new QueryInfo(format + ":" + System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(info));
    }
}
