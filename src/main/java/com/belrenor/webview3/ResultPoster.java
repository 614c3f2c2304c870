/*
 * Delivers a failure on the main handler: it removes the queued timeout check and fails the
 * owner's offer cache once, guarded by errorReported.
 */
package com.belrenor.webview3;

import com.SigL360;
import com.belrenor.error.ApiError;

public final class ResultPoster implements Runnable {
    public final ResultHandler holder;
    public final ApiError result;

    public ResultPoster(ResultHandler holder, ApiError result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void run() {

        String src = holder.owner.placementId;
        if (holder.owner.mainHandler != null) {
            holder.owner.mainHandler.removeMessages(5);
        }

        if (!holder.owner.errorReported && holder.owner.offerCache != null) {
            holder.owner.errorReported = true;

            // The result's message is replaced with a fixed decoded text before fail. A null
            // result is passed to fail unchanged.
            if (result != null) {
                result.message = SigL360.decode(44488);
            }

            holder.owner.offerCache.fail(result);
        }
    }
}
