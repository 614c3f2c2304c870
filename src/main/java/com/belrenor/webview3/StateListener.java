/*
 * Turns the load outcome of a FailureTask's web content into a single verdict on the owning
 * RewardAdLoader session. onLoaded checks canShowOfferList on the session's offer list: if it can
 * be shown, the offer cache completes; if not, it fails with error 880008. onError forwards the
 * given error. Each path first cancels pending what 5 messages on the main handler.
 * successReported and errorReported guard against repeat reports, and errorReported is shared with
 * DeliverResultTask, so only the first failure from any of them reaches the cache.
 */
package com.belrenor.webview3;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.StringDecoder;
import com.belrenor.error.ApiError;
import com.belrenor.error.ErrorCodes;
import com.belrenor.offer.OfferCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StateListener implements LoadListener {

    public final FailureTask holder;

    public StateListener(FailureTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoaded() {
        CampaignLoadCallback router = holder.router;
        RewardAdLoader session = router.session;
        // The check uses the router's retryable flag and request code, and its last argument is
        // false.
        if (session.canShowOfferList(session.offerList, router.retryable, router.requestCode, false)) {
            RewardAdLoader session2 = holder.router.session;
            String placementId = session2.placementId;
            Handler handler = session2.mainHandler;
            if (handler != null) {
                handler.removeMessages(5);
            }

            // successReported allows at most one publish and errorReported allows at most one error. The
            // flags are independent, so one session can receive both.
            if (holder.router.session.offerCache != null && !holder.router.session.successReported) {
                holder.router.session.successReported = true;
                TextUtils.isEmpty(holder.router.session.placementId);
                OfferCache cache = holder.router.session.offerCache;
                CopyOnWriteArrayList items = holder.router.session.offerList;
                cache.complete();
            }
        } else {
            RewardAdLoader session2 = holder.router.session;
            List offerItems = session2.offerItems;
            Handler handler = session2.mainHandler;
            if (handler != null) {
                handler.removeMessages(5);
            }

            // Only the first error per session is delivered. Later ones find errorReported already
            // set.
            if (holder.router.session.offerCache != null && !holder.router.session.errorReported) {
                holder.router.session.errorReported = true;
                SparseArray messages = ErrorCodes.MESSAGES;
                // Failure to show is reported with a fixed code and a decoded message, not with
                // any error from the WebView.
                ApiError error = new ApiError(880008, StringDecoder.decode(44489));
                OfferCache cache = holder.router.session.offerCache;
                List items = holder.router.session.offerItems;
                cache.fail(error);
            }
        }
    }

    @Override
    public final void onError(ApiError error) {
        // Here the incoming error is passed through unchanged, but only if no earlier failure was
        // reported for the session.
        RewardAdLoader session = holder.router.session;
        List offerItems = session.offerItems;
        Handler handler = session.mainHandler;
        if (handler != null) {
            handler.removeMessages(5);
        }

        if (holder.router.session.offerCache != null && !holder.router.session.errorReported) {
            holder.router.session.errorReported = true;
            OfferCache cache = holder.router.session.offerCache;
            List items = holder.router.session.offerItems;
            cache.fail(error);
        }

    }
}
