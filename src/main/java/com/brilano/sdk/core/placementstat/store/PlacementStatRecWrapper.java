/*
 * Wraps PlacementStatisticManager behind the same service interface. The two record calls are
 * posted to a handler from TaskExecutor and run on that handler's thread in the order they were
 * posted, so callers never wait for the write. Queries and statistics reads run synchronously on
 * the caller's thread and log a warning when that thread is the main looper.
 */
package com.brilano.sdk.core.placementstat.store;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.config2.AdDetails;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.config.RetryPolicy;
import com.brilano.sdk.core.placementstat.model.PlacementStatRecord;
import com.brilano.sdk.core.placementstat.model.StatItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description : 广告统计记录代理类 , 可以在子线程中运行
 */
public final class PlacementStatRecWrapper implements PlacementStatService {
    private static final String TAG = "PlacementStatRecWrapper";
    private final PlacementStatService delegate = new PlacementStatisticManager();
    private final Handler handler;
    public PlacementStatRecWrapper() {
        // When this handler is null, postToHandler discards each runnable, so the record calls
        // have no effect.
        handler = TaskExecutor.getInstance().getHandler(11);
    }

    private void postToHandler(Runnable r) {
        Handler h = handler;
        if (h != null) h.post(r);
    }

    @Override
    public StatItem getStatistic(String placementId, int targetNetworkFirmId, RetryPolicy retryPolicy) {
        // Unlike the other reads, getStatistic logs no warning when called on the main looper.
        return delegate != null ? delegate.getStatistic(placementId, targetNetworkFirmId, retryPolicy) : new StatItem();
    }

    @Override
    public List<PlacementStatRecord> queryRecords(int size, String imp, int offset) {
        // The warning only logs; the query still runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(SigL360.d(50761), SigL360.d(50762));
        }
        return delegate != null ? delegate.queryRecords(size, imp, offset) : new ArrayList<>();
    }

    @Override
    public JSONObject getStatisticsJson(String placementId) {
        // A count of 0 is passed straight through; what it selects is up to the delegate.
        return getStatistics(placementId, 0);
    }

    @Override
    public JSONObject getStatistics(String placementId, int count) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(SigL360.d(50761), SigL360.d(50763));
        }
        return delegate != null ? delegate.getStatistics(placementId, count) : new JSONObject();
    }

    @Override
    public JSONObject buildStatisticsJson(String placementId, int rangeFrom, int rangeTo) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(SigL360.d(50761), SigL360.d(50764));
        }
        return delegate != null ? delegate.buildStatisticsJson(placementId, rangeFrom, rangeTo) : new JSONObject();
    }

    @Override
    public void recordShow(final AdDetails adDetails, final AdOffer adOffer) {
        // The delegate call happens later on the handler thread, so any change made to these
        // objects before it runs is seen by the write.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.recordShow(adDetails, adOffer);
            }
        });
    }

    @Override
    public void recordAdRequest(final String bidId, final String impId, final int i, final ATAdRequest atAdRequest, final AdOffer adOffer) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (delegate != null)
                    delegate.recordAdRequest(bidId, impId, i, atAdRequest, adOffer);
            }
        });
    }

    @Override
    public void onPlacementUpdated(String placementId) {
        // Runs on the caller's thread, unlike the record calls, so it can run before record calls
        // that are still queued.
        if (delegate != null) delegate.onPlacementUpdated(placementId);
    }

}
