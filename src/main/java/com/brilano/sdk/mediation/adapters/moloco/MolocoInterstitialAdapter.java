/*
 * Loads and shows Moloco interstitial ads for the mediation layer. loadCustomNetworkAd checks the
 * placement and ad slot IDs and waits for the shared init manager. loadInterstitial then creates
 * the ad asynchronously and, once it exists, loads it by ad slot. Load outcomes go to
 * mLoadListener or notifyATLoadFail. show attaches a listener that maps display, failure and close
 * events to mImpressListener. The SDK callbacks are held in fields so destory can drop them along
 * with the ad.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MolocoInterstitialAdapter extends CustomInterstitialAdapter {
    /**
     * Set only when the create callback delivers a non-null ad. It is null before loading and
     * after destory.
     */
    InterstitialAd interstitialAd;
    /**
     * The create, load and show callbacks are kept in fields so destory can release them.
     */
    Function2<InterstitialAd, MolocoAdError.AdCreateError, Unit> createCallback;
    AdLoad.Listener loadListener;
    InterstitialAdShowListener showListener;

    /**
     * placementId is used to create the ad; adSlotId is used to load it.
     */
    String placementId;
    String adSlotId;
    static String logTag = "MolocoInterstitialAdapter";

    public MolocoInterstitialAdapter() {
    }

    @Override
    public String getNetworkName() {
        return MolocoInitManager.getInstance().getNetworkName();
    }

    @Override
    public boolean isAdReady() {
        // isLoaded is queried on every call rather than cached.
        return interstitialAd != null && interstitialAd.isLoaded();
    }


    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> localInfo, Map<String, Object> extraInfo, ATBidRequestInfoListener infoListener) {
        // Passes false, so interstitial bid requests carry no banner data.
        MolocoInitManager.getInstance().requestBidInfo(context, localInfo, extraInfo, infoListener, false);
    }
    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, final Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
        adSlotId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(6396));
        // Both IDs are checked before init, so a misconfigured placement fails without touching
        // the SDK.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", StringDecoder.decode(24250));
            return;
        }
        if (TextUtils.isEmpty(adSlotId)) {
            notifyATLoadFail("", StringDecoder.decode(24251));
            return;
        }
        // Loading starts only from the init success callback. Init failure text is passed to the
        // load failure path.
        MolocoInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(MolocoInterstitialAdapter.this);
            }

            @Override
            public void onFail(String s) {
                notifyATLoadFail("", s);
            }
        });
    }

    @Override
    public void show(final Activity activity) {

        // If no ad has been created, the call reports a video error instead of showing.
        if (interstitialAd != null) {
            showListener = new InterstitialAdShowListener() {
                @Override
                public void onAdShowSuccess(MolocoAd molocoAd) {
                    if (MolocoInterstitialAdapter.this.mImpressListener != null) {
                        MolocoInterstitialAdapter.this.mImpressListener.onInterstitialAdShow();
                    }
                }

                @Override
                public void onAdShowFailed(MolocoAdError molocoAdError) {
                    if (MolocoInterstitialAdapter.this.mImpressListener != null) {
                        MolocoInterstitialAdapter.this.mImpressListener.onInterstitialAdVideoError(String.valueOf(molocoAdError.getErrorType().getErrorCode()), molocoAdError.getDescription());
                    }
                }

                @Override
                public void onAdHidden(MolocoAd molocoAd) {
                    if (MolocoInterstitialAdapter.this.mImpressListener != null) {
                        MolocoInterstitialAdapter.this.mImpressListener.onInterstitialAdClose();
                    }
                }

                // Clicks arrive here but are not forwarded to mImpressListener.
                @Override
                public void onAdClicked(MolocoAd molocoAd) {
                }
            };
            // An exception thrown synchronously by show is reported as a video error with an empty
            // code.
            try {
                interstitialAd.show(showListener);
            } catch (Exception e) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", e.getMessage());
                }
            }
        } else {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", StringDecoder.decode(77682));
            }
        }
    }

    @Override
    public void destory() {
        // Errors from destroying the SDK ad are swallowed, so the fields below are always cleared.
        if (interstitialAd != null) {
            try {
                interstitialAd.destroy();
            } catch (Exception e) {
            }
        }
        interstitialAd = null;
        createCallback = null;
        loadListener = null;
        showListener = null;
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return MolocoInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public ATInitMediation getMediationInitManager() {
        return MolocoInitManager.getInstance();
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return MolocoInitManager.getInstance().getAdapterBridgeVersion();
    }



    /**
     * A two-stage async load. createInterstitial delivers the ad to createCallback, which stores
     * it and calls load with the ad slot ID. A synchronous exception at either stage becomes a
     * load failure with its own message prefix.
     */
    private void loadInterstitial() {
        {
            createCallback = new Function2<InterstitialAd, MolocoAdError.AdCreateError, Unit>() {
                @Override
                public Unit invoke(InterstitialAd interstitialAd1, MolocoAdError.AdCreateError adCreateError) {
                    // A null ad is reported as a failure. The AdCreateError argument is not read.
                    if (interstitialAd1 == null) {
                        notifyATLoadFail("", StringDecoder.decode(77679));
                    } else {
                        interstitialAd = interstitialAd1;
                        loadListener = new AdLoad.Listener() {
                            @Override
                            public void onAdLoadSuccess(MolocoAd molocoAd) {
                                if (mLoadListener != null) {
                                    mLoadListener.onAdCacheLoaded();
                                }
                            }

                            @Override
                            public void onAdLoadFailed(MolocoAdError molocoAdError) {
                                notifyATLoadFail(String.valueOf(molocoAdError.getErrorType().getErrorCode()), molocoAdError.getDescription());
                            }
                        };

                        try {
                            interstitialAd.load(adSlotId, loadListener);
                        } catch (Exception e) {
                            notifyATLoadFail("", StringDecoder.decode(77680) + e.getMessage());
                        }
                    }
                    // Returns Unit because the Kotlin function type requires a value.
                    return Unit.INSTANCE;
                }
            };
            try {
                Moloco.createInterstitial(MolocoInitManager.getInstance().getMediationInfo(), placementId, "", createCallback);
            } catch (Exception e) {
                notifyATLoadFail("", StringDecoder.decode(77681) + e.getMessage());
            }
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isReceiveReward, boolean isAdult) {
        return MolocoInitManager.getInstance().setUserDataConsent(context, isReceiveReward, isAdult);
    }

    /**
     * A static entry point used from the init callback to run loadInterstitial on the given
     * adapter.
     */
    public static void startLoad(MolocoInterstitialAdapter molocoInterstitialAdapter) {
        molocoInterstitialAdapter.loadInterstitial();
    }
 }
