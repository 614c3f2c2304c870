/*
 * Builds bid request info for the ad network from the state held by a BidInitCallback and reports
 * the result to that callback's listener. run adds banner data when adType is 2 and native express
 * data when adType is 0, then calls onSuccess or onFailed depending on isValid.
 */
package com.brilano.sdk.mediation.adapters.mbg;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;

class BidInfoTask implements Runnable {
    final BidInitCallback callback;

    public BidInfoTask(BidInitCallback initCallback) {
        this.callback = initCallback;
    }

    @Override
    public void run() {
        MbgBidRequestInfo bidRequestInfo = new MbgBidRequestInfo(this.callback.context, this.callback.map, this.callback.manager.getNetworkVersion());
        if (this.callback.adType == 2) {
            bidRequestInfo.fillBannerData(this.callback.map);
        }
        if (this.callback.adType == 0) {
            bidRequestInfo.fillNativeExpressData(this.callback.map, this.callback.extras);
        }
        // Any other adType reaches validation with only the base data from the constructor.
        if (!bidRequestInfo.isValid()) {
            ATBidRequestInfoListener listener = this.callback.listener;
            if (listener != null) {
                listener.onFailed(StringDecoder.d(24223));
            }
            return;
        }
        ATBidRequestInfoListener listener = this.callback.listener;
        if (listener != null) {
            listener.onSuccess(bidRequestInfo);
        }

    }
}
