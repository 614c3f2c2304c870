/*
 * Loads and shows a BidMachine banner through the mediation layer. loadCustomNetworkAd checks the
 * placement id and initialises the SDK through BmaInitManager. loadBannerAd then picks a banner
 * size from the server extras, creates a BannerView with a listener and loads a request, attaching
 * any bid payload. The listener keeps adLoaded in step with load and expiry and forwards
 * impressions and clicks to mImpressionEventListener, while isAdReady combines that flag with the
 * view's own canShow. destory detaches the listener and releases the view. Bid requests are
 * delegated with format 2.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;

import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;
import io.bidmachine.utils.BMError;

import java.util.Map;

public class BmaBannerAdapter extends CustomBannerAdapter {
    public static final String TAG = "BmaBannerAdapter";

    private BannerView bannerView;
    /**
     * True only between a successful load and the next expiry, destory or new load. It is one of
     * the three checks in isAdReady.
     */
    private boolean adLoaded;
    private String placementId;



    /**
     * An exception thrown while building the view or the request is reported as a load error, with
     * its message appended to a decoded prefix.
     */
    private void loadBannerAd(Context context, Map<String, Object> serverExtras) {
        try {
            // Reset first, so a previous load's state cannot make a new, still pending load look
            // ready.
            adLoaded = false;
            // Size string from the server extras, with a decoded default when it is absent. It is
            // compared against two decoded values, and any other string falls back to 320x50.
            String adStr = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(6382), StringDecoder.decode(6380));
            BannerSize bannerSize;

            if (adStr.equals(StringDecoder.decode(6379))) {
                bannerSize = BannerSize.Size_300x250;
            } else if (adStr.equals(StringDecoder.decode(16423))) {
                bannerSize = BannerSize.Size_728x90;
            } else {
                bannerSize = BannerSize.Size_320x50;
            }

            // Each load builds a new BannerView, and getBannerView returns it. The context here is
            // the application context passed from loadCustomNetworkAd.
            bannerView = new BannerView(context);
            bannerView.setListener(new BannerListener() {
                @Override
                public void onAdLoaded(BannerView bannerView) {
                    // The flag is set before the listener is notified, so isAdReady already
                    // reports true during onAdCacheLoaded.
                    adLoaded = true;
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

                @Override
                public void onAdLoadFailed(BannerView bannerView, BMError bmError) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(String.valueOf(bmError.getCode()), bmError.getMessage());
                    }
                }

                @Override
                public void onAdImpression(BannerView bannerView) {
                    if (mImpressionEventListener != null) {
                        mImpressionEventListener.onBannerAdShow();
                    }
                }

                @Override
                public void onAdClicked(BannerView bannerView) {
                    if (mImpressionEventListener != null) {
                        mImpressionEventListener.onBannerAdClicked();
                    }
                }

                @Override
                public void onAdExpired(BannerView bannerView) {
                    // Expiry clears the flag, so isAdReady turns false even though the view still
                    // exists.
                    adLoaded = false;
                }

                @Override
                public void onAdShowFailed(BannerView bannerView, BMError bmError) {
                }
            });

            BannerRequest.Builder builder = new BannerRequest.Builder().setPlacementId(placementId);
            builder.setSize(bannerSize);
            String bidPayload = BmaInitManager.getInstance().extractBidPayload(serverExtras);
            if (!TextUtils.isEmpty(bidPayload)) {
                builder.setBidPayload(bidPayload);
            }
            // The load result comes back asynchronously through the listener set above.
            bannerView.load(builder.build());
        } catch (Exception e) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", StringDecoder.decode(32220) + e.getMessage());
            }
        }
    }

    @Override
    public boolean isAdReady() {
        // All three must hold: a view exists, the SDK says it can show, and no expiry or reset has
        // happened since the load callback.
        return bannerView != null && bannerView.canShow() && adLoaded;
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
        // A missing placement id or a null context fails at once with an empty error code, before
        // any SDK initialisation.
        if (TextUtils.isEmpty(placementId) || context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", StringDecoder.decode(32221));
            }
            return;
        }

        Context ctx = context.getApplicationContext();
        BmaInitManager.getInstance().initSDK(ctx, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Unlike the native adapter, this adapter passes the application context to the
                // view as well as to initialisation.
                loadBannerAd(ctx, serverExtras);
            }

            @Override
            public void onFail(String reason) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", reason);
                }
            }
        });
    }

    @Override
    public String getNetworkSDKVersion() {
        return BmaInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return BmaInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return BmaInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public void destory() {
        // The listener is removed before destroy, so later SDK callbacks no longer reach this
        // adapter. Nulling the field makes isAdReady false and getBannerView return null.
        if (bannerView != null) {
            bannerView.setListener(null);
            bannerView.destroy();
            bannerView = null;
        }
        adLoaded = false;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener listener) {
        // Format 2 is the value that BmaBidRequestInfo.fillBannerData treats as a banner.
        BmaInitManager.getInstance().requestBidInfo(context, serverExtras, 2, listener);
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return BmaInitManager.getInstance().getAdapterBridgeVersion();
    }

}
