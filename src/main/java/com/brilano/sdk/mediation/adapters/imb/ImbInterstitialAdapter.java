package com.brilano.sdk.mediation.adapters.imb;

import android.app.Activity;
import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

/**
 * InMobi's interstitial adapter (format 3 of the splash adapter's map): after the shared start it
 * loads an InMobiInterstitial for the placement; its show events go to the show listener.
 */
public class ImbInterstitialAdapter extends CustomInterstitialAdapter {
    private String placementId;
    private InMobiInterstitial interstitial;

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
        final long id = ImbInitManager.getInstance().getPlacementId(serverExtras);
        if (id <= 0L) {
            notifyATLoadFail("", StringDecoder.decode(16803));
            return;
        }
        ImbInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                interstitial = new InMobiInterstitial(context, id, new InterstitialAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }

                    @Override
                    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                        notifyATLoadFail(String.valueOf(status.getStatusCode()), status.getMessage());
                    }

                    @Override
                    public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdShow();
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(InMobiInterstitial ad) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoError("", StringDecoder.decode(6394));
                        }
                    }

                    @Override
                    public void onAdDismissed(InMobiInterstitial ad) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClose();
                        }
                    }

                    @Override
                    public void onAdClicked(InMobiInterstitial ad) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClicked();
                        }
                    }
                });
                interstitial.load();
            }

            @Override
            public void onFail(String errorMsg) {
                notifyATLoadFail("", errorMsg);
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return interstitial != null && interstitial.isReady();
    }

    @Override
    public void show(Activity activity) {
        if (interstitial != null) {
            interstitial.show();
        }
    }

    @Override
    public void destory() {
        interstitial = null;
    }

    @Override
    public String getNetworkName() {
        return ImbInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return ImbInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return ImbInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return ImbInitManager.getInstance().getAdapterBridgeVersion();
    }
}
