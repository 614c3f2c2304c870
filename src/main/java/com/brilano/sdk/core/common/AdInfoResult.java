package com.brilano.sdk.core.common;

import android.content.Context;

import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.AdLoadListener;
import com.brilano.sdk.core.common.pipeline.LoadTaskInfo;
import com.brilano.sdk.core.common.cache.AdCache;

import java.util.List;
import java.util.Map;

/**
 * One dispatched load of a placement (PlacementAdManager keeps it by request id): its params and
 * payload, the preloaded ad it may use, the load's settings and listener, its task info and the
 * controller that times its end. It counts as loading until it is finished.
 */
public final class AdInfoResult {
    private final Context context;
    public Map<String, Object> params;
    public AdRequestPayload payload;
    public AdCache.CachedAd2 preloadEntry;
    private AdLoadParams loadParams;
    private AdLoadListener loadListener;
    private LoadTaskInfo taskInfo;
    private LoadController controller;
    private volatile boolean finished;

    public AdInfoResult(Context context) {
        this.context = context;
    }

    public final void setLoadParams(AdLoadParams loadParams) {
        this.loadParams = loadParams;
    }

    public final AdLoadParams getLoadParams() {
        return loadParams;
    }

    public final void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public final void setTaskInfo(LoadTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public final void setController(LoadController controller) {
        this.controller = controller;
    }

    /** Called once the controller's (delayed) end has come. */
    public final void finish() {
        this.finished = true;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /** The load's request could not be built: the load ends here. */
    public final void reset() {
        this.finished = true;
    }

    /** A new load of the placement starts (its one caller tells no more): a load still waiting on its controller ends now. */
    public final void refresh() {
        LoadController controller = this.controller;
        if (controller != null && controller.isLoading()) {
            controller.finish();
        }
    }

    /** Runs the load's timed end again: it counts as loading until the controller finishes it. */
    public final void reload() {
        LoadController controller = this.controller;
        if (controller != null) {
            this.finished = false;
            controller.start();
        }
    }

    /** A new price for one of the load's offers (matched by unit id) replaces the offer's price. */
    public final void updatePrice(double price, AdOffer offer) {
        LoadTaskInfo taskInfo = this.taskInfo;
        List<AdOffer> offers = taskInfo != null ? taskInfo.offers : null;
        if (offers == null || offer == null) {
            return;
        }
        for (AdOffer candidate : offers) {
            if (candidate != null && candidate.getUnitId() != null && candidate.getUnitId().equals(offer.getUnitId())) {
                candidate.setOfferPrice(price);
            }
        }
    }
}
