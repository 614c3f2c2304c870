package com.brilano.sdk.mediation.adapters.imb;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAdapter;
import com.inmobi.ads.AdMetaInfo;

import java.util.Map;

/**
 * InMobi's native adapter (format 0 of the splash adapter's map): after the shared start it loads
 * an ImbNativeAd for the placement and hands the loaded ad to the load listener.
 */
public class ImbAdapter extends CustomNativeAdapter {
    private String placementId;
    private ImbNativeAd nativeAd;

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
        if (ImbInitManager.getInstance().getPlacementId(serverExtras) <= 0L) {
            notifyATLoadFail("", StringDecoder.decode(16803));
            return;
        }
        ImbInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadNativeAd(context, serverExtras);
            }

            @Override
            public void onFail(String errorMsg) {
                notifyATLoadFail("", errorMsg);
            }
        });
    }

    private void loadNativeAd(Context context, Map<String, Object> serverExtras) {
        nativeAd = new ImbNativeAd(context, new ImbNativeAd.NativeAdCallback() {
            @Override
            public void onSuccess(CustomNativeAd ad, AdMetaInfo adMetaInfo) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(ad);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                notifyATLoadFail(code, msg);
            }
        }, placementId, serverExtras);
        // No key in the tree names an InMobi bid response, so this is a plain placement load.
        nativeAd.loadAd(null);
    }

    @Override
    public void destory() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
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
