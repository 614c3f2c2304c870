/*
 * Loads native ads through AdMob for the mediation layer. A load reads the placement, token and ad
 * string from the server extras, then initializes the SDK through the AdMobInitManager singleton.
 * Only on init success does it hand off to loadNativeAd, which builds an AdmobNativeAd on the
 * network request thread. Init failures, load results and any thrown error all go back to the
 * inherited mLoadListener, which every static getter at the bottom returns. Version, name, bid
 * info and consent calls are delegated to the same manager.
 */
package com.brilano.sdk.mediation.adapters.admob;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.google.android.gms.ads.AdFormat;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.Map;

public class AdmobAdapter extends CustomNativeAdapter {
    /**
     * Set only after loadCustomNetworkAd passes the empty check, so getNetworkPlacementId returns
     * null until the first load with a placement.
     */
    private String placementId;
    /**
     * Read from the server extras on every load, even one that then fails the placement check, and
     * handed to AdmobNativeAd through getAdString.
     */
    private String adString;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return AdMobInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener requestInfoListener) {
        // Bid info is delegated with the native format; the banner adapter makes the same call
        // with AdFormat.BANNER.
        AdMobInitManager.getInstance().mm(context, serverExtras, localExtras,
                AdFormat.NATIVE,requestInfoListener);
    }
    @Override
    public String getNetworkSDKVersion() {
        return AdMobInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return AdMobInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }
    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEU) {
        return AdMobInitManager.getInstance().setUserDataConsent(context, isConsent, isEU);
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, final Map<String, Object> localExtras) {
        // This local shadows the placementId field; the field is updated only once this value is
        // known to be non-empty.
        final String placementId = ATInitMediation.getStringFromMap(serverExtras, SigL360.d(2985));
        final String finalTokenid = ATInitMediation.getStringFromMap(serverExtras, SigL360.d(58547));

        adString = ATInitMediation.getStringFromMap(serverExtras, SigL360.d(6396));

        // A missing or empty placement ends the load here with an empty error code, before the SDK
        // is initialized.
        if (TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", SigL360.d(58548));
            }
            return;
        }

        this.placementId = placementId;

        // Defaults to false when the key is absent.
        final boolean isAutoPlay = ATInitMediation.getBooleanFromMap(serverExtras, CustomNativeAd.IS_AUTO_PLAY_KEY,false);

        // Both init and the later native load receive the application context rather than the
        // context passed in.
        final Context appContext = context.getApplicationContext();
        AdMobInitManager.getInstance().initSDK(appContext, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Loading starts only from this success callback, so no native request is made if
                // init fails.
                AdmobAdapter.startNativeLoad(AdmobAdapter.this,appContext, serverExtras, localExtras, placementId, finalTokenid,isAutoPlay);
            }

            @Override
            public void onFail(String fail) {
                // The listener is null-checked through one getter and called through another; both
                // return the same mLoadListener field.
                if (AdmobAdapter.getInitListener(AdmobAdapter.this) != null) {
                    AdmobAdapter.getInitErrorListener(AdmobAdapter.this).onAdLoadError("", fail);
                }
            }
        });

    }

    private void loadNativeAd(final Context context, final Map<String, Object> serverExtras, final Map<String, Object> localExtras, final String placementId, final String token,final boolean isAutoPlay) {

        // Building and starting the native load both run on the network request thread rather than
        // on the caller's thread.
        runOnNetworkRequestThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Maps AdmobNativeAd's result onto the mediation listener: a loaded ad is
                    // reported as cached, and a failure keeps the network's own code and message.
                    AdmobNativeAd.LoadCallbackListener callbackListener = new AdmobNativeAd.LoadCallbackListener() {
                        @Override
                        public void onSuccess(CustomNativeAd customNativeAd) {
                            if (AdmobAdapter.getCacheListener(AdmobAdapter.this) != null) {
                                AdmobAdapter.getCacheLoadedListener(AdmobAdapter.this).onAdCacheLoaded(customNativeAd);
                            }
                        }

                        @Override
                        public void onFail(String code, String message) {
                            if (AdmobAdapter.getNativeFailCheckListener(AdmobAdapter.this) != null) {
                                AdmobAdapter.getNativeFailListener(AdmobAdapter.this).onAdLoadError(code, message);
                            }
                        }
                    };

                    // The ad string is read from the field when this runs, so it holds the value
                    // stored by the most recent loadCustomNetworkAd.
                    AdmobNativeAd admobNativeAd = new AdmobNativeAd(context, token, placementId, AdmobAdapter.getAdString(AdmobAdapter.this), callbackListener, serverExtras, localExtras);
                    admobNativeAd.setIsAutoPlay(isAutoPlay);
                    admobNativeAd.loadAd(context, serverExtras, localExtras);
                } catch (Throwable e) {
                    if (AdmobAdapter.getLoadErrorCheckListener(AdmobAdapter.this) != null) {
                        AdmobAdapter.getLoadErrorListener(AdmobAdapter.this).onAdLoadError("", e.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Static bridge that lets the anonymous init callback reach the private loadNativeAd.
     */
    public static void startNativeLoad(AdmobAdapter admobAdapter, Context context, Map serverExtras, Map localExtras, String placementId, String token,boolean isAutoPlay) {
        admobAdapter.loadNativeAd(context, serverExtras, localExtras, placementId, token,isAutoPlay);
    }

    public static String getAdString(AdmobAdapter admobAdapter) {
        return admobAdapter.adString;
    }

    /**
     * Every static getter from here down returns the same mLoadListener field; only the names
     * differ at the call sites.
     */
    public static ATCustomLoadListener getInitErrorListener(AdmobAdapter admobAdapter) {
        return admobAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getInitListener(AdmobAdapter admobAdapter) {
        return admobAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getLoadErrorListener(AdmobAdapter admobAdapter) {
        return admobAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getLoadErrorCheckListener(AdmobAdapter admobAdapter) {
        return admobAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getNativeFailListener(AdmobAdapter admobAdapter) {
        return admobAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getCacheLoadedListener(AdmobAdapter admobAdapter) {
        return admobAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getNativeFailCheckListener(AdmobAdapter admobAdapter) {
        return admobAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getCacheListener(AdmobAdapter admobAdapter) {
        return admobAdapter.mLoadListener;
    }
}
