/*
 * Runnable that builds bid request info from the outer callback's context, server extras and ad
 * size. It hands that info to the callback's listener as a success, or reports a failure when the
 * info is not valid.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;

class IronsourceInitManager$BidRequestCallback$BidRequestTask implements Runnable {
    final IronsourceInitManager$BidRequestCallback this$1;

    public IronsourceInitManager$BidRequestCallback$BidRequestTask(IronsourceInitManager$BidRequestCallback callback) {
        this$1 = callback;
    }

    @Override
    public void run() {
        IronsourceBidRequestInfo info = new IronsourceBidRequestInfo(this$1.context, this$1.map);
        info.fillAdSize(this$1.context, this$1.map, this$1.adSize);
        // An invalid info never reaches onSuccess. With a null listener, the result is dropped in
        // both branches.
        if (!info.isValid()) {
            ATBidRequestInfoListener listener = this$1.listener;
            if (listener != null) {
                listener.onFailed(StringDecoder.decode(24223));
                return;
            }
            return;
        }
        ATBidRequestInfoListener listener = this$1.listener;
        if (listener != null) {
            listener.onSuccess(info);
        }
    }
}
