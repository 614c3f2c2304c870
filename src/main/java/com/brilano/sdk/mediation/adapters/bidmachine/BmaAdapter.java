/*
 * Loads a BidMachine native ad for the mediation layer. loadCustomNetworkAd reads a placement id
 * from the server extras and asks the BmaInitManager singleton to initialise the network SDK; the
 * request is built and sent only once that succeeds. The SDK listener wraps the loaded ad in a
 * BmaNativeAd, stores it in a field and hands it to mLoadListener, and later impression and expiry
 * callbacks act on that stored wrapper. Version, name, consent, bid-request and bridge-version
 * queries are all delegated to BmaInitManager, with format 0 passed for bid requests.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAdapter;

import io.bidmachine.MediaAssetType;
import io.bidmachine.nativead.NativeAd;
import io.bidmachine.nativead.NativeListener;
import io.bidmachine.nativead.NativeRequest;
import io.bidmachine.utils.BMError;

import java.util.Map;

public class BmaAdapter extends CustomNativeAdapter {
    public static final String TAG = "BmaAdapter";

    private String placementId;
    /**
     * Wrapper from the latest successful load. It stays null until then, and the impression and
     * expiry callbacks read it.
     */
    private CustomNativeAd nativeAd;


    /**
     * Runs only after initSDK reports success. A bid payload found in the server extras is
     * attached to the request; when there is none, the request goes out without one.
     */
    private void loadNativeAd(Context context, Map<String, Object> serverExtras) {
        NativeRequest.Builder builder = new NativeRequest.Builder().setPlacementId(placementId);
        builder.setMediaAssetTypes(MediaAssetType.All);
        String bidPayload = BmaInitManager.getInstance().extractBidPayload(serverExtras);
        if (!TextUtils.isEmpty(bidPayload)) {
            builder.setBidPayload(bidPayload);
        }


        // Each load creates a fresh SDK ad. Its listener is attached before load is called, so
        // every load result reaches this adapter.
        NativeAd nativeAd = new NativeAd(context);
        nativeAd.setListener(new NativeListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                // The callback parameter shadows the local variable. The instance the SDK reports
                // as loaded is wrapped here, replacing any earlier wrapper.
                BmaAdapter.this.nativeAd = new BmaNativeAd(context, nativeAd);
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(BmaAdapter.this.nativeAd);
                }
            }

            @Override
            public void onAdLoadFailed(NativeAd nativeAd, BMError bmError) {
                if (mLoadListener != null) {
                    // The numeric BMError code is turned into a string because the mediation
                    // listener takes string codes.
                    mLoadListener.onAdLoadError(String.valueOf(bmError.getCode()), bmError.getMessage());
                }

            }

            @Override
            public void onAdShowFailed(NativeAd nativeAd, BMError bmError) {
            }

            @Override
            public void onAdImpression(NativeAd nativeAd) {
                // An impression that arrives before any successful load has no wrapper to notify,
                // so it is dropped.
                if (BmaAdapter.this.nativeAd != null) {
                    BmaAdapter.this.nativeAd.notifyAdImpression();
                }
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
            }

            @Override
            public void onAdExpired(NativeAd nativeAd) {
                // Expiry clears the wrapper's ready flag. The instanceof check limits this to
                // BmaNativeAd wrappers.
                if (BmaAdapter.this.nativeAd != null && BmaAdapter.this.nativeAd instanceof BmaNativeAd) {
                    ((BmaNativeAd) BmaAdapter.this.nativeAd).setReady(false);
                }

            }
        });
        nativeAd.load(builder.build());

    }


    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // The placement id is read from the server extras under a decoded key, and
        // getNetworkPlacementId returns this value.
        placementId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
        // A missing placement id or a null context fails at once with an empty error code, and SDK
        // initialisation is skipped.
        if (TextUtils.isEmpty(placementId) || context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", StringDecoder.decode(32221));
            }
            return;
        }

        // Initialisation uses the application context, while loadNativeAd still receives the
        // caller's original context.
        Context ctx = context.getApplicationContext();
        BmaInitManager.getInstance().initSDK(ctx, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadNativeAd(context, serverExtras);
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
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener listener) {
        // Format 0 is passed here, while the banner adapter passes 2.
        // BmaBidRequestInfo.fillBannerData acts only on 2.
        BmaInitManager.getInstance().requestBidInfo(context, serverExtras, 0, listener);
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return BmaInitManager.getInstance().getAdapterBridgeVersion();
    }

}
