/*
 * Runnable that reports a failed banner load. When a holder is pending, it clears the state's flag
 * and passes a fixed message to the controller's callback if one is set. A null holder does
 * nothing.
 */
package com.belrenor.task;

import com.StringDecoder;
import com.belrenor.banner.BannerHolder;
import com.belrenor.error.ApiError;

public final class FailTask implements Runnable {
    public final BannerHolder pending;
    public final ApiError loadState;
    public final PreloadRecord owner;

    public FailTask(PreloadRecord owner, BannerHolder pending, ApiError state) {
        this.owner = owner;
        this.pending = pending;
        this.loadState = state;
    }

    @Override
    public void run() {
        if (pending != null) {
            // loadState has to be non-null whenever pending is, because it is used without a
            // check.
            loadState.flag = false;
            if (pending.controller.callback != null) {
                pending.controller.callback.onLoadFailed(StringDecoder.d(44469));
            }
            pending.controller.getClass();
        }
    }
}
