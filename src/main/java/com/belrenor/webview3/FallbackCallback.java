/*
 * Turns the outcome of one fallback load into a single success or failure report on the
 * controller's offer cache. onLoaded asks canShowOfferList using the dispatcher's batchMode and
 * position. A true answer completes the cache; a false answer fails it with 880015. Both branches,
 * and onError, first remove any queued message 5 from the controller's main handler, so the
 * pending timeout check does not run after this report.
 */
package com.belrenor.webview3;

import android.util.SparseArray;

import com.SigL360;
import com.belrenor.error.ApiError;
import com.belrenor.error.ErrorCodes;

import java.util.List;

public final class FallbackCallback implements LoadListener {
    public final FallbackWrapper wrapper;

    public FallbackCallback(FallbackWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onLoaded() {
        boolean success = wrapper.dispatcher.controller.canShowOfferList(wrapper.dispatcher.controller.offerList, wrapper.dispatcher.batchMode, wrapper.dispatcher.position, false);
        if (success) {
            String src = wrapper.dispatcher.controller.placementId;
            if (wrapper.dispatcher.controller.mainHandler != null) {
                wrapper.dispatcher.controller.mainHandler.removeMessages(5);
            }

            // successReported is set before complete, so a later success path (message 6, the
            // timeout check or another load callback) does not complete the cache a second time.
            if (wrapper.dispatcher.controller.offerCache != null && !wrapper.dispatcher.controller.successReported) {
                wrapper.dispatcher.controller.successReported = true;
                wrapper.dispatcher.controller.offerCache.complete();
            }
        } else {
            List campaign = wrapper.dispatcher.controller.offerItems;
            if (wrapper.dispatcher.controller.mainHandler != null) {
                wrapper.dispatcher.controller.mainHandler.removeMessages(5);
            }
            if (wrapper.dispatcher.controller.offerCache != null && !wrapper.dispatcher.controller.errorReported) {
                wrapper.dispatcher.controller.errorReported = true;
                SparseArray messages = ErrorCodes.MESSAGES;
                ApiError error1 = new ApiError(880015, SigL360.decode(44489));
                wrapper.dispatcher.controller.offerCache.fail(error1);
            }

        }
    }

    @Override
    public final void onError(ApiError error) {
        // The error is dropped when the dispatcher's offer lists rank 3. A null or empty ranks
        // list always lets it through. For example, ranks [1, 3] skips the report and leaves the
        // timeout check queued.
        if (wrapper.dispatcher.offer.ranks == null || wrapper.dispatcher.offer.ranks.size() <= 0 || !wrapper.dispatcher.offer.ranks.contains(3)) {
            List items = wrapper.dispatcher.controller.offerItems;
            if (wrapper.dispatcher.controller.mainHandler != null) {
                wrapper.dispatcher.controller.mainHandler.removeMessages(5);
            }
            if (wrapper.dispatcher.controller.offerCache != null && !wrapper.dispatcher.controller.errorReported) {
                wrapper.dispatcher.controller.offerCache.fail(error);
            }

        }
    }
}
