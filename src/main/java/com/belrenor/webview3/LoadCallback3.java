/*
 * Receives the result of a PageLoader's web view load and reports it once on the controller's
 * offer cache. onLoaded checks the offer list with canShowOfferList, using the dispatcher's
 * batchMode and position, then completes the cache or fails it with 880015. onError forwards the
 * loader's error. PageLoader calls onLoaded directly when it skips the web view or cannot create
 * it, and calls onError on other exceptions. It also passes this callback to its WebPageClient.
 */
package com.belrenor.webview3;

import android.text.TextUtils;
import android.util.SparseArray;

import com.SigL360;
import com.belrenor.error.ApiError;
import com.belrenor.error.ErrorCodes;

import java.util.List;

public final class LoadCallback3 implements LoadListener {
    public final PageLoader loader;

    public LoadCallback3(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onLoaded() {
        boolean success = loader.dispatcher.controller.canShowOfferList(loader.dispatcher.controller.offerList, loader.dispatcher.batchMode, loader.dispatcher.position, false);
        if (success) {
            String adSource = loader.dispatcher.controller.placementId;
            // Removing queued message 5 stops the timeout check from producing a second,
            // conflicting report after this one.
            if (loader.dispatcher.controller.mainHandler != null) {
                loader.dispatcher.controller.mainHandler.removeMessages(5);
            }

            // The flag is set before complete, so message 6 or the timeout check, handled later,
            // skip their own complete call.
            if (loader.dispatcher.controller.offerCache != null && !loader.dispatcher.controller.successReported) {
                loader.dispatcher.controller.successReported = true;
                TextUtils.isEmpty(loader.dispatcher.controller.placementId);
                loader.dispatcher.controller.offerCache.complete();
            }

        } else {
            List items = loader.dispatcher.controller.offerItems;
            if (loader.dispatcher.controller.mainHandler != null) {
                loader.dispatcher.controller.mainHandler.removeMessages(5);
            }
            if (loader.dispatcher.controller.offerCache != null && !loader.dispatcher.controller.errorReported) {
                loader.dispatcher.controller.errorReported = true;
                SparseArray messages = ErrorCodes.MESSAGES;
                ApiError error = new ApiError(880015, SigL360.decode(58831));
                loader.dispatcher.controller.offerCache.fail(error);
            }
        }
    }

    @Override
    public final void onError(ApiError error) {
        // Rank 1 on the dispatcher's offer suppresses the error entirely and leaves the timeout
        // check queued. A null or empty ranks list always lets the error through.
        if (loader.dispatcher.offer.ranks == null || loader.dispatcher.offer.ranks.size() <= 0 || !loader.dispatcher.offer.ranks.contains(1)) {
            List items = loader.dispatcher.controller.offerItems;
            if (loader.dispatcher.controller.mainHandler != null) {
                loader.dispatcher.controller.mainHandler.removeMessages(5);
            }
            // Forwards the error only if none was reported yet, and marks errorReported.
            if (loader.dispatcher.controller.offerCache != null && !loader.dispatcher.controller.errorReported) {
                loader.dispatcher.controller.errorReported = true;
                loader.dispatcher.controller.offerCache.fail(error);
            }
        }
    }
}
