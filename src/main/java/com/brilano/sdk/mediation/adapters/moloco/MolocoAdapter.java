/*
 * Loads one Moloco native ad for the mediation framework and hands it back wrapped in
 * MolocoNativeAd. loadCustomNetworkAd checks the placement and ad unit ids from serverExtra, asks
 * the shared MolocoInitManager singleton to initialize the network SDK, and starts loadNativeAd
 * only when that succeeds. Loading has two asynchronous stages: Moloco.createNativeAd passes a
 * NativeAd to a callback, and that callback calls load with the ad unit id and reports the result
 * through mLoadListener or notifyATLoadFail. The created ad and its listeners stay in fields until
 * destory releases them.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MolocoAdapter extends CustomNativeAdapter {

    /**
     * Set by loadCustomNetworkAd before any load: adUnitId goes to nativeAd.load, and placementId
     * goes to createNativeAd and is reported by getNetworkPlacementId.
     */
    String adUnitId;
    String placementId;
    static String logTag = "MolocoAdapter";
    NativeAd nativeAd;
    /**
     * Kotlin creation callback, so it must return Unit.INSTANCE even though only its side effects
     * matter.
     */
    Function2<NativeAd, MolocoAdError.AdCreateError, Unit> nativeAdCallback;
    AdLoad.Listener adLoadListener;
    NativeAd.InteractionListener interactionListener;

    private void loadNativeAd() {

        // Stage one: a null ad means creation failed and is reported with a fixed message, so
        // stage two never starts.
        nativeAdCallback = (ad, AdCreateError) -> {
            if (ad == null) {
                notifyATLoadFail("", StringDecoder.decode(50800));
            } else {
                // Stored before loading so that onAdLoadSuccess can wrap this same instance and
                // destory can release it.
                nativeAd = ad;
                adLoadListener = new AdLoad.Listener() {
                    @Override
                    public void onAdLoadFailed(MolocoAdError molocoAdError) {
                        // The Moloco error type's numeric code becomes the framework's string
                        // error code, and the description becomes the message.
                        notifyATLoadFail(String.valueOf(molocoAdError.getErrorType().getErrorCode()), molocoAdError.getDescription());
                    }

                    @Override
                    public void onAdLoadSuccess(MolocoAd molocoAd) {
                        try {
                            // Wrapping runs inside try, so an exception here becomes a load
                            // failure with the exception message appended instead of escaping the
                            // SDK callback.
                            MolocoNativeAd molocoNativeAd = new MolocoNativeAd(nativeAd);
                            ArrayList<CustomNativeAd> list = new ArrayList<>();
                            list.add(molocoNativeAd);
                            if (mLoadListener != null) {
                                // The framework receives an array of exactly one ad.
                                mLoadListener.onAdCacheLoaded(list.toArray(new CustomNativeAd[list.size()]));
                            }
                        } catch (Exception e) {
                            notifyATLoadFail("", StringDecoder.decode(50799) + e.getMessage());
                        }
                    }
                };

                try {
                    // Exceptions thrown synchronously by load are reported as failures;
                    // asynchronous failures arrive through onAdLoadFailed instead.
                    nativeAd.load(adUnitId, adLoadListener);
                } catch (Exception e) {
                    notifyATLoadFail("", StringDecoder.decode(50801) + e.getMessage());
                }
            }
            return Unit.INSTANCE;
        };
        try {
            // Uses mediation info from MolocoInitManager, so this must run only after initSDK has
            // reported success.
            Moloco.createNativeAd(MolocoInitManager.getInstance().getMediationInfo(), placementId, "", nativeAdCallback);
        } catch (Exception e) {
            notifyATLoadFail("", StringDecoder.decode(50802) + e.getMessage());
        }

    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return MolocoInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void destory() {
        if (nativeAd != null) {
            try {
                // Errors from the SDK's destroy are swallowed so cleanup always continues and
                // clears the fields below.
                nativeAd.destroy();
            } catch (Exception ignored) {
            }
        }
        nativeAd = null;
        nativeAdCallback = null;
        adLoadListener = null;
        interactionListener = null;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
        // Passes false, where the banner adapter passes true for the same request.
        MolocoInitManager.getInstance().requestBidInfo(context, serverExtra, localExtra, listener, false);
    }

    @Override
    public ATInitMediation getMediationInitManager() {
        return MolocoInitManager.getInstance();
    }

    @Override
    public String getNetworkName() {
        return MolocoInitManager.getInstance().getNetworkName();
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
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        // Both ids come from the server configuration; TextUtils.isEmpty below rejects null as
        // well as an empty string.
        placementId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode(2985));

        adUnitId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode(6396));

        // The placement id is checked first, so when both ids are missing only the placement-id
        // failure is reported and SDK init is never attempted.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", StringDecoder.decode(24250));
            return;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            notifyATLoadFail("", StringDecoder.decode(24251));
            return;
        }

        // Init is asynchronous; onSuccess starts loading on whatever thread calls back, and onFail
        // forwards the init message as the load failure.
        MolocoInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startNativeLoad(MolocoAdapter.this);
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }
        });
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean userDataConsent, boolean setToAllVendors) {
        return MolocoInitManager.getInstance().setUserDataConsent(context, userDataConsent, setToAllVendors);
    }

    /**
     * Static entry point that lets the anonymous init callback run the private loadNativeAd on
     * this adapter.
     */
    public static void startNativeLoad(MolocoAdapter molocoAdapter) {
        molocoAdapter.loadNativeAd();
    }

    /**
     * Returns the same listener as loadListenerOf.
     */
    public static ATCustomLoadListener findLoadListener(MolocoAdapter molocoAdapter) {
        return molocoAdapter.mLoadListener;
    }

    public static ATCustomLoadListener loadListenerOf(MolocoAdapter adapter) {
        return adapter.mLoadListener;
    }
}
