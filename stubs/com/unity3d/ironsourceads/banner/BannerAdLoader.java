/*
 * STAND-IN for IronSource (LevelPlay) BannerAdLoader: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.unity3d.ironsourceads.banner;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** Loads a bidding banner: with a bid response it answers loaded on the main thread, without one it fails. */
public class BannerAdLoader {
    public static void loadAd(final BannerAdRequest request, final BannerAdLoaderListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(request.adm)) {
                listener.onBannerAdLoadFailed(new IronSourceError(606, "no bid response"));
            } else {
                listener.onBannerAdLoaded(new BannerAdView(request.context));
            }
        });
    }
}
