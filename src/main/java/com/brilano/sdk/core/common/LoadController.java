/*
 * Paces one placement load. applyResponse reads the delay switch and the delays from a
 * PlacementConfig. start marks the load active and schedules finish, which passes the owner to the
 * StateListener at most once. Each Dispatch hands one AdInfo2 result to the ResultListener. With
 * delays off every step runs at once on the calling thread; with them on, TaskExecutor runs them
 * after minDelay, maxDelay or fallbackDelay, so applyResponse must come before start or dispatch
 * for its settings to take effect.
 */
package com.brilano.sdk.core.common;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.util.AdPriceComparator;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.net.AdInfo2;

import java.util.List;

public final class LoadController {
    public interface ResultListener {
        void onResult(AdInfo2 adInfo, int type);
    }

    /**
     * Hands a result to the result listener once, after the configured delay when delays are enabled.
     */
    public final class Dispatch {
        /**
         * Set on the first delivery so a result reaches the listener at most once per Dispatch;
         * deliver is synchronized so the check and the set cannot interleave.
         */
        private boolean dispatched;
        private AdInfo2 result;
        private int type;

        public Dispatch(AdInfo2 adInfo2, int type) {
            super();
            this.result = adInfo2;
            this.type = type;
            if(!LoadController.this.enabled) {
                this.deliver();
                return;
            }

            // Type 2 waits minDelay and every other type waits maxDelay; with minDelay 200 and
            // maxDelay 1000, a type 2 result is delayed by 200 and a type 1 result by 1000.
            TaskExecutor.getInstance().runDelayed(new Runnable() {
                @Override
                public final void run() {
                    Dispatch.this.deliver();
                }
            }, 2 == type ? LoadController.this.minDelay : LoadController.this.maxDelay);
        }

        private synchronized void deliver() {
            if(!this.dispatched) {
                this.dispatched = true;
                if(LoadController.this.resultListener != null) {
                    LoadController.this.resultListener.onResult(this.result, this.type);
                }
            }
        }
    }

    public final class DelayedStart {
        public DelayedStart() {
            super();
            // With delays off, finish runs inside this constructor, so the StateListener can be
            // called before start returns.
            if(!LoadController.this.enabled) {
                LoadController.this.finish();
                return;
            }

            TaskExecutor.getInstance().runDelayed(new Runnable() {
                @Override
                public final void run() {
                    LoadController.this.finish();
                }
            }, LoadController.this.fallbackDelay);
        }
    }

    public interface StateListener {
        void onState(AdInfoResult owner);
    }

    private final String requestTag;
    private String placementId;
    private boolean loading;
    private boolean enabled;
    private boolean finished;
    private long minDelay;
    private long maxDelay;
    private long fallbackDelay;
    private final AdInfoResult owner;
    private ResultListener resultListener;
    private StateListener stateListener;
    private boolean fromCache;

    public LoadController(String placementId, AdInfoResult owner) {
        super();
        this.requestTag = SigL360.d(32094);
        this.placementId = placementId;
        this.owner = owner;
    }

    private void dispatch(AdInfo2 adInfo2, int type) {
        // A null result is dropped without creating a Dispatch, so this path never hands null to
        // the listener.
        if(adInfo2 != null) {
            new Dispatch(adInfo2, type);
        }
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static boolean wasEnabled(LoadController controller) {
        return controller.enabled;
    }

    private static boolean isEarlierThanFirst(List<AdOffer> offers, AdOffer offer) {
        boolean ret;
        if(offers != null && !(offers.isEmpty())) {
            // True only when the comparator returns exactly -1 against the first offer; a null or
            // empty list also counts as true.
            ret = AdPriceComparator.compare(offer, offers.get(0)) == -1 ? true : false;
        }
        else {
            ret = true;
        }

        return ret;
    }

    public static long getFallbackDelay(LoadController controller) {
        return controller.fallbackDelay;
    }

    public static long getMinDelay(LoadController controller) {
        return controller.minDelay;
    }

    public static long getMaxDelay(LoadController controller) {
        return controller.maxDelay;
    }

    public static ResultListener getResultListener(LoadController controller) {
        return controller.resultListener;
    }

    public final void start() {
        this.loading = true;
        new DelayedStart();
    }

    public final void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public final void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public final void applyResponse(PlacementConfig config, boolean fromCache) {
        if(config == null) {
            // A missing config turns delays off but leaves the earlier delay values and fromCache
            // as they were; getDelay still returns 0 because it checks enabled first.
            this.enabled = false;
            return;
        }

        this.fromCache = fromCache;
        // Only a switch value of exactly 1 enables delays; any other value disables them and
        // zeroes all three delays below.
        this.enabled = 1 == config.getDelaySwitch();
        this.minDelay = config.getMinDelay();
        this.maxDelay = config.getMaxDelay();
        this.fallbackDelay = config.getFallbackDelay();
        if(!this.enabled) {
            this.minDelay = 0;
            this.maxDelay = 0;
            this.fallbackDelay = 0;
        }
    }

    public final synchronized void finish() {
        if(this.stateListener != null) {
            // finished is set even when no StateListener is registered, so a listener added after
            // the first finish is never notified.
            if(!this.finished) {
                this.stateListener.onState(this.owner);
            }
        }

        this.finished = true;
        this.loading = false;
    }

    public final long getDelay() {
        if(!this.enabled) {
            return 0;
        }

        // Takes the larger bound, so minDelay 300 with maxDelay 100 gives 300.
        return Math.max(this.maxDelay, this.minDelay);
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
