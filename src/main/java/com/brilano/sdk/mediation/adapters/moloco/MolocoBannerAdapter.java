/*
 * Loads a Moloco banner for the mediation framework and supplies its view. loadCustomNetworkAd
 * reads the placement id, the ad unit id and a format with a default from serverExtra, rejects
 * missing ids, initializes through MolocoInitManager and, on success, posts loadBannerAd to the
 * main thread. loadBannerAd picks createMREC, createBannerTablet or createBanner by format; the
 * creation callback stores the Banner and loads it with the ad unit id. getBannerView attaches a
 * show listener that forwards impressions and clicks, and returns the stored banner, so it returns
 * null until creation has succeeded. destory releases the banner and clears every callback field.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MolocoBannerAdapter extends CustomBannerAdapter {

    static String logTag = "MolocoBannerAdapter";

    String placementId;
    String adUnitId;
    /**
     * Read with a default in loadCustomNetworkAd and compared in loadBannerAd to choose which
     * banner variant to create.
     */
    String adFormat;

    Banner banner;
    /**
     * Shared by all three create calls, so every format goes through the same load path.
     */
    Function2<Banner, MolocoAdError.AdCreateError, Unit> bannerLoadCallback;
    AdLoad.Listener bannerLoadListener;
    BannerAdShowListener bannerShowListener;

    private void loadBannerAd() {
        // A null banner means creation failed; it is reported with a fixed message and no load is
        // attempted.
        bannerLoadCallback = (ad, AdCreateError) -> {
            if (ad == null) {
                notifyATLoadFail("", StringDecoder.decode(24247));
            } else {
                // Stored before loading because getBannerView later returns this field as the
                // view.
                banner = ad;
                bannerLoadListener = new AdLoad.Listener() {
                    @Override
                    public void onAdLoadFailed(MolocoAdError molocoAdError) {
                        notifyATLoadFail(String.valueOf(molocoAdError.getErrorType().getErrorCode()), molocoAdError.getDescription());
                    }

                    @Override
                    public void onAdLoadSuccess(MolocoAd molocoAd) {
                        // Signals success without passing ads; the framework gets the view
                        // afterwards from getBannerView.
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                };

                try {
                    // Synchronous exceptions from load become load failures; asynchronous ones
                    // arrive through onAdLoadFailed.
                    banner.load(adUnitId, bannerLoadListener);
                } catch (Exception e) {
                    notifyATLoadFail("", StringDecoder.decode(24248) + e.getMessage());
                }
            }
            return Unit.INSTANCE;
        };
        try {
            MediationInfo mediationInfo = MolocoInitManager.getInstance().getMediationInfo();
            // Create the banner variant matching the configured format
            if (adFormat.equals(StringDecoder.decode(6379))) {
                Moloco.createMREC(mediationInfo, placementId, "", bannerLoadCallback);
            } else if (adFormat.equals(StringDecoder.decode(16423))) {
                Moloco.createBannerTablet(mediationInfo, placementId, "", bannerLoadCallback);
            } else {
                // Any format value other than the two matched above, including an unrecognized
                // one, gets the standard banner.
                Moloco.createBanner(mediationInfo, placementId, "", bannerLoadCallback);
            }
        } catch (Exception e) {
            // Also catches exceptions from the format comparison or from reading mediation info,
            // reporting them with their message.
            notifyATLoadFail("", StringDecoder.decode(24249) + e.getMessage());
        }
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return MolocoInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void destory() {
        if (banner != null) {
            try {
                // Destroy errors are ignored so that the references below are always cleared.
                banner.destroy();
            } catch (Exception ignored) {
            }
        }
        banner = null;
        bannerLoadCallback = null;
        bannerLoadListener = null;
        bannerShowListener = null;
    }

    @Override
    public View getBannerView() {

        // Created on the first call and reused afterward, so repeated getBannerView calls do not
        // stack new listeners.
        if (bannerShowListener == null) {
            bannerShowListener = new BannerAdShowListener() {
                @Override
                public void onAdShowSuccess(MolocoAd molocoAd) {
                    // Impressions and clicks are forwarded only when the framework has set an
                    // impression listener.
                    if (mImpressionEventListener != null)
                        mImpressionEventListener.onBannerAdShow();
                }

                @Override
                public void onAdClicked(MolocoAd molocoAd) {
                    if (mImpressionEventListener != null)
                        mImpressionEventListener.onBannerAdClicked();
                }

                // Hiding has no framework counterpart, so it is ignored.
                @Override
                public void onAdHidden(MolocoAd molocoAd) {
                }

                @Override
                public void onAdShowFailed(MolocoAdError molocoAdError) {
                    molocoAdError.getErrorType().getErrorCode();
                    molocoAdError.getDescription();
                }
            };
        }
        // Attached on every call, but only once a banner exists.
        if (banner != null)
            banner.setAdShowListener(bannerShowListener);
        return banner;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
        // Passes true, where the native adapter passes false for the same request.
        MolocoInitManager.getInstance().requestBidInfo(context, serverExtra, localExtra, listener, true);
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

        placementId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode(2985));

        // The third argument is the fallback format used when serverExtra has no value under the
        // key.
        adFormat = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode(6382), StringDecoder.decode(6380));

        adUnitId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode(6396));

        // Placement id is checked before ad unit id, so only the first missing one is reported and
        // init is skipped.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", StringDecoder.decode(24250));
            return;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            notifyATLoadFail("", StringDecoder.decode(24251));
            return;
        }

        MolocoInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Posted to the main thread so that banner creation and loading run there rather
                // than on the init callback's thread.
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        startBannerLoad(MolocoBannerAdapter.this);
                    }
                });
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
     * Static entry point that lets the posted Runnable call the private loadBannerAd.
     */
    public static void startBannerLoad(MolocoBannerAdapter molocoAdapter) {
        molocoAdapter.loadBannerAd();
    }

    /**
     * Returns the same listener as loadListenerOf.
     */
    public static ATCustomLoadListener findLoadListener(MolocoBannerAdapter molocoBannerAdapter) {
        return molocoBannerAdapter.mLoadListener;
    }

    public static ATCustomLoadListener loadListenerOf(MolocoBannerAdapter bannerAdapter) {
        return bannerAdapter.mLoadListener;
    }
}
