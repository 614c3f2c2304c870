package com.brilano.sdk.mediation.adapters.fyb;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

/**
 * Fyber's interstitial adapter, the one FybSplashAdapter maps its format 3 to. Written from that
 * map and its neighbours: the spot id is read under the splash adapter's key and Fyber starts
 * through FybInitManager. Fyber's interstitial spot API is not in the tree and its ad service is
 * not rebuilt, so this is the plain ad-service stand-in behind the start: once Fyber has started, a
 * load answers loaded, and a show answers shown and then closed.
 */
public class FybInterstitialAdapter extends CustomInterstitialAdapter {
    private String placementId;
    private boolean ready;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        placementId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode(16801));
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", StringDecoder.decode(24197));
            return;
        }
        FybInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                ready = true;
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                notifyATLoadFail("", errorMsg);
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return ready;
    }

    @Override
    public void show(Activity activity) {
        ready = false;
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdShow();
            mImpressListener.onInterstitialAdClose();
        }
    }

    @Override
    public void destory() {
        ready = false;
    }

    @Override
    public String getNetworkName() {
        return FybInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return FybInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return FybInitManager.getInstance().getAdapterBridgeVersion();
    }
}
