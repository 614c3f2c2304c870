package com.mbridge.msdk.splash.middle;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * The controller's load listener: it ends the controller's load, tells the app's listener, and
 * for a load-and-show (request type 2) shows the loaded campaign at once.
 */
public class b {
    private final SplashAdController provider;
    private final MBridgeIds ids;
    private MBSplashLoadListener listener;

    public b(SplashAdController provider, MBridgeIds ids) {
        this.provider = provider;
        this.ids = ids;
    }

    /** The app's listener. */
    public void a(MBSplashLoadListener listener) {
        this.listener = listener;
    }

    /** The bid token of the load in progress goes with the ids the app hears. */
    public void a(String token) {
        ids.setBidToken(token);
    }

    /** The load failed (reqType: 1 a preload, 2 a load-and-show). */
    public void a(AdError2 error, int reqType) {
        provider.setLoading(false);
        if (listener != null) {
            String message = error.getErrorMessage();
            listener.onLoadFailed(ids, message != null ? message : String.valueOf(error.getCode()), reqType);
        }
    }

    /** The campaign loaded; showRetry is the unit setting's count of show retries. */
    public void a(CampaignEx campaign, int reqType, int showRetry) {
        provider.setLoading(false);
        if (listener != null) {
            listener.onLoadSuccessed(ids, reqType);
        }
        if (reqType == 2) {
            provider.showAd(campaign, showRetry, true);
        }
    }
}
