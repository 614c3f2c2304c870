package com.belrenor.webview3;

import android.os.Handler;

import com.StringDecoder;
import com.belrenor.error.ApiError;
import com.belrenor.offer.OfferCache;

import java.util.List;

/**
 * Runs on the session's main handler and reports one failure to the offer cache, at most once per
 * session.
 */
public final class DeliverResultTask implements Runnable {

    public final ResultHandler owner;
    public final ApiError result;

    public DeliverResultTask(ResultHandler owner, ApiError result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        RewardAdLoader session = owner.owner;
        String placementId = session.placementId;
        Handler handler = session.mainHandler;
        if (handler != null) {
            // Drops any queued message with code 5 before the result is reported.
            handler.removeMessages(5);
        }

        // errorReported is set before deliverError, so a second task for the same session reports
        // nothing. A null result is delivered without a message.
        if (!owner.owner.errorReported && owner.owner.offerCache != null) {
            owner.owner.errorReported = true;
            if (result != null) {
                result.message = StringDecoder.decode(44487);
            }
            OfferCache cache = owner.owner.offerCache;
            List items = owner.owner.offerItems;
            cache.fail(result);
        }
    }

}
