/*
 * Starts the page loads for one batch of offers for a RewardAdLoader and reports their outcome
 * through the controller's offer cache. Without batchMode, each offer with a usable attachment
 * gets its own PageLoader posted to the main handler. Each other offer triggers the list check and
 * an immediate success or 880015 failure. In batchMode, one FallbackWrapper is posted, guarded by
 * the controller's dispatched flag. reportFailure hands an error to a ResultRunnable on the main
 * handler.
 */
package com.belrenor.webview3;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.SigL360;
import com.belrenor.error.ApiError;
import com.belrenor.error.ErrorCodes;
import com.belrenor.model2.Campaign3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RequestDispatcher {
    public final RewardAdLoader controller;
    public final boolean batchMode;
    public final Campaign3 offer;
    public final int position;

    public RequestDispatcher(int position, Campaign3 offer, RewardAdLoader controller, boolean batchMode) {
        this.controller = controller;
        this.batchMode = batchMode;
        this.offer = offer;
        this.position = position;
    }

    /**
     * items must be non-null, since its size is read first. loading is set before any work is
     * posted.
     */
    public final void dispatchOffers(String slotId, String userAgent, String sessionId, CopyOnWriteArrayList<Campaign3> items) {

        int size = items.size();

        controller.loading = true;

        if (!batchMode) {

            for (Campaign3 offer : items) {
                // An offer gets its own page load only if its attachment name is non-empty and
                // does not contain the decoded string the timeout check also excludes. Without a
                // main handler, it falls through to the direct list check.
                if (offer != null
                        && offer.linkedCampaign != null
                        && !TextUtils.isEmpty(offer.linkedCampaign.name)
                        && !offer.linkedCampaign.name.contains(SigL360.decode(16822))) {
                    Handler handler = controller.mainHandler;
                    if (handler != null) {
                        PageLoader task = new PageLoader(this, offer, slotId, userAgent, sessionId, items);
                        handler.post(task);
                        continue;
                    }
                }

                if (controller.canShowOfferList(controller.offerList, batchMode, position, false)) {
                    // Offers that do not qualify report immediately. The first element of items,
                    // not the current offer, is read in both branches.
                    Campaign3 offerItem = items.get(0);
                    offerItem.getPrimaryQuery();
                    String adSource = controller.placementId;
                    if (controller.mainHandler != null) {
                        controller.mainHandler.removeMessages(5);
                    }
                    if (controller.offerCache != null && !controller.successReported) {
                        controller.successReported = true;
                        controller.offerCache.complete();
                    }

                } else {
                    Campaign3 offerItem = items.get(0);
                    offerItem.getPrimaryQuery();
                    List offerItems = controller.offerItems;
                    if (controller.mainHandler != null) {
                        controller.mainHandler.removeMessages(5);
                    }
                    if (controller.offerCache != null && !controller.errorReported) {
                        controller.errorReported = true;
                        String error = SigL360.decode(58832);
                        SparseArray messages = ErrorCodes.MESSAGES;
                        ApiError error1 = new ApiError(880015, error);
                        controller.offerCache.fail(error1);
                    }
                }
            }

        } else {

            // The unsynchronized test is a fast path. The re-check inside stateLock ensures two
            // concurrent calls post at most one wrapper.
            if (controller.ready && !controller.dispatched && controller.mainHandler != null) {

                synchronized (controller.stateLock) {
                    if (controller.dispatched) {
                        return;
                    }
                    controller.dispatched = true;
                }

                FallbackWrapper wrapper = new FallbackWrapper(this, sessionId, userAgent, items);
                controller.mainHandler.post(wrapper);
            } else {
                boolean s = controller.ready;
                boolean s1 = controller.dispatched;
            }
        }
    }

    /**
     * Clears loading, then posts the failure only when both the offer cache and the main handler
     * exist; otherwise the error is not reported.
     */
    public final void reportFailure(CopyOnWriteArrayList<Campaign3> bundle, ApiError error) {
        controller.loading = false;

        if (bundle != null) {
            int len = bundle.size();
        }

        if (controller.offerCache != null && controller.mainHandler != null) {
            controller.mainHandler.post(new ResultRunnable(RequestDispatcher.this, bundle, error));
        }
    }
}
