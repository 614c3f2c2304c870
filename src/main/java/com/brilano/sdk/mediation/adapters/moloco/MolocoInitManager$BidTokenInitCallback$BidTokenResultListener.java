/*
 * Receives the bid token from the Moloco SDK after initialization and turns it into a bid request
 * info object for the listener held by the enclosing callback. It reads the map, banner flag,
 * manager and listener straight from that callback's fields, so it needs a fully constructed
 * callback. A token is accepted only when there is no error type and the token is non-empty. Build
 * failures and SDK errors both go to onFailed.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import android.text.TextUtils;

import com.StringDecoder;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;

 class MolocoInitManager$BidTokenInitCallback$BidTokenResultListener implements MolocoBidTokenListener {
    final MolocoInitManager$BidTokenInitCallback callback;
     public MolocoInitManager$BidTokenInitCallback$BidTokenResultListener(MolocoInitManager$BidTokenInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBidTokenResult(String bidToken, MolocoAdError.ErrorType errorType) {
        // Both conditions must hold. A non-empty token that comes with an error type goes to the
        // else branch, and so does an error-free result with an empty token.
        if (errorType == null && !TextUtils.isEmpty(bidToken)) {
            try {
                MolocoBidRequestInfo molocoBidRequestInfo =
                        new MolocoBidRequestInfo(
                                callback.map,
                                bidToken,
                                callback.manager.getNetworkVersion());
                // Banner data is added from the same map only for banner requests. The
                // interstitial adapter passes false, so this step is skipped for it.
                if (callback.fillBanner) {
                    molocoBidRequestInfo.fillBannerData(callback.map);
                }
                if (callback.listener != null) {
                    callback.listener.onSuccess(molocoBidRequestInfo);
                }
            } catch (Exception e) {
                if (callback.listener != null) {
                    callback.listener.onFailed(StringDecoder.decode(77673) + e.getMessage());
                }
            }
        } else {
            if (errorType != null) {
                if (callback.listener != null) {
                    // The failure text joins a prefix, the numeric error code, a separator and the
                    // SDK's description.
                    callback.listener.onFailed(StringDecoder.decode(77674) + errorType.getErrorCode() + StringDecoder.decode(638)+ errorType.getDescription());
                }
            }

        }
    }
}
