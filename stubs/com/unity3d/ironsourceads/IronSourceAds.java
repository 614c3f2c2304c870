/*
 * STAND-IN for IronSource (LevelPlay) IronSourceAds: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.unity3d.ironsourceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** The SDK's start: an app key starts it (heard on the main thread), an empty one fails. */
public class IronSourceAds {
    public enum AdFormat { BANNER, INTERSTITIAL, REWARDED }

    /** The stand-in serves the same ads whatever the metadata and consent say. */
    public static void setMetaData(String key, String value) {
    }

    public static void setConsent(boolean consent) {
    }

    public static void init(Context context, final InitRequest request, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(request.getAppKey())) {
                listener.onInitFailed(new IronSourceError(508, "empty app key"));
            } else {
                listener.onInitSuccess();
            }
        });
    }
}
