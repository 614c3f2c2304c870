/*
 * Decides whether a failed resource load is passed on to its RewardAdLoader, based on the isFinal
 * flag, the state code and the campaign's ranks list. A non-final handler posts a ResultPoster to
 * the main handler. A final handler with state 1 posts a DeliverResultTask, which fails the offer
 * cache at most once per session. notifyResult does nothing.
 */
package com.belrenor.webview3;

import android.os.Handler;

import com.StringDecoder;
import com.belrenor.error.ApiError;
import com.belrenor.model2.Campaign3;

import java.util.ArrayList;

public final class ResultHandler implements AdCallback {

    public final int state;
    public final boolean isFinal;
    public final Campaign3 unit;
    public final RewardAdLoader owner;

    public ResultHandler(int action, Campaign3 campaign, RewardAdLoader caller, boolean finalFlag) {
        owner = caller;
        isFinal = finalFlag;
        unit = campaign;
        state = action;
    }

    @Override
    public final void notifyResult(String unitId, String extra, String status) {

    }

    @Override
    public final void deliverResult(ApiError error) {
        String message = StringDecoder.decode(44488);
        // The message is overwritten before any check, so even an error that is later suppressed
        // is changed.
        error.message = message;
        if (!this.isFinal && this.owner.offerCache != null && this.owner.mainHandler != null) {
            ArrayList ranks = this.unit.ranks;
            // Non-final path: a rank of 1 suppresses delivery. A null or empty ranks list lets it
            // through.
            if (ranks != null && ranks.size() > 0 && this.unit.ranks.contains(Integer.valueOf(1))) {
                return;
            }

            Handler handler = this.owner.mainHandler;
            ResultPoster poster = new ResultPoster(this, error);
            handler.post(poster);
        } else if (this.state == 1) {
            ArrayList ranks = this.unit.ranks;
            if (ranks != null && ranks.size() > 0) {
                if (this.unit.ranks.contains(Integer.valueOf(3))) {
                    return;
                }

                String previewLink = this.unit.previewLink;
                String title = this.unit.getTitle();
                // Rank 3 always suppresses, and rank 2 suppresses only when previewLink equals the
                // title. For example, ranks [2] with matching previewLink and title posts nothing,
                // while ranks [2] with different values posts the task.
                if (previewLink.equals(title) && this.unit.ranks.contains(Integer.valueOf(2))) {
                    return;
                }
            }

            if (this.owner.offerCache != null) {
                Handler handler = this.owner.mainHandler;
                if (handler != null) {
                    DeliverResultTask task = new DeliverResultTask(this, error);
                    handler.post(task);
                }
            }
        }

    }
}
