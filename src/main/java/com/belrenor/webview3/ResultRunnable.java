package com.belrenor.webview3;

import com.belrenor.error.ApiError;
import com.belrenor.model2.Campaign3;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Posted by RequestDispatcher.reportFailure on the loader's main handler: the timeout check goes and
 * the failure reaches the offer cache once, as DeliverResultTask does for a campaign's failure.
 */
public final class ResultRunnable implements Runnable {
    public final RequestDispatcher dispatcher;
    public final CopyOnWriteArrayList<Campaign3> campaigns;
    public final ApiError error;

    public ResultRunnable(RequestDispatcher dispatcher, CopyOnWriteArrayList<Campaign3> campaigns, ApiError error) {
        this.dispatcher = dispatcher;
        this.campaigns = campaigns;
        this.error = error;
    }

    @Override
    public final void run() {
        RewardAdLoader loader = dispatcher.controller;
        if (loader.mainHandler != null) {
            loader.mainHandler.removeMessages(5);
        }
        if (loader.offerCache != null && !loader.errorReported) {
            loader.errorReported = true;
            loader.offerCache.fail(error);
        }
    }
}
