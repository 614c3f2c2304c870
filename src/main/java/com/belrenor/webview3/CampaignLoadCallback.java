package com.belrenor.webview3;

import android.os.Handler;

import com.StringDecoder;

import com.belrenor.error.ApiError;
import com.belrenor.model2.Campaign3;
import com.belrenor.offer.OfferCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Result callback for one RewardAdLoader session; all four fields are fixed at construction.
 */
public final class CampaignLoadCallback implements AdCallback {
    public final RewardAdLoader session;
    public final Campaign3 request;
    public final boolean retryable;
    public final int requestCode;

    public CampaignLoadCallback(int requestCode, Campaign3 request, RewardAdLoader session, boolean retryable) {
        this.session = session;
        this.request = request;
        this.retryable = retryable;
        this.requestCode = requestCode;
    }

    @Override
    public final void deliverResult(ApiError error) {
        List items = this.session.offerItems;
        if (items.get(0) != null) {
            items.size();
        }

        // Rank 3, or rank 2 when the preview link equals the title, suppresses the error
        ArrayList ranks = this.request.ranks;
        // A null or empty ranks list never suppresses, so the error always goes on to clear state
        // below.
        if(ranks != null && ranks.size() > 0) {
            if(this.request.ranks.contains(Integer.valueOf(3))) {
                return;
            }

            Campaign3 campaign = this.request;
            if(campaign.previewLink.equals(campaign.getTitle()) && this.request.ranks.contains(Integer.valueOf(2))) {
                return;
            }
        }

        // Suppressed results return above, so loading and queued message 5 are left as they were
        // for them.
        this.session.loading = false;
        RewardAdLoader locator = this.session;
        String placementId = locator.placementId;
        Handler handler = locator.mainHandler;
        if(handler != null) {
            handler.removeMessages(5);
        }

        // The error is handed to the cache only once
        if(this.session.offerCache != null && !this.session.errorReported) {
            this.session.errorReported = true;
            error.message = StringDecoder.decode(44487);
            OfferCache cache = this.session.offerCache;
            List offerItems = this.session.offerItems;
            cache.fail(error);
        }

    }

    @Override
    public final void notifyResult(String tag, String category, String source) {
        this.session.loading = true;
        // If the session is not ready, already posted, or has no handler, nothing is posted and
        // loading stays true.
        if(!this.session.ready || this.session.dispatched || this.session.mainHandler == null) {
            boolean ready = this.session.ready;
            boolean posted = this.session.dispatched;
        } else {
            RewardAdLoader locator = this.session;
            // Post the task only once
            synchronized(locator.stateLock) {
                // Re-checked under stateLock because two callers can both pass the unlocked test;
                // only the one that sets dispatched posts the task.
                if(this.session.dispatched) {
                    return;
                }

                this.session.dispatched = true;
            }

            // The task is posted outside the lock, after dispatched is already true.
            this.session.mainHandler.post(new FailureTask(this, source, tag, category));
        }

    }
}
