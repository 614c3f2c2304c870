package com.brilano.sdk.core.common.config2;

import android.content.Context;

import com.brilano.sdk.core.api.ATAdMultipleLoadedListener;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.basead.adx.api.ATAdxBidFloorInfo;
import com.brilano.sdk.core.common.control.AdLoadEventListener;
import com.brilano.sdk.core.common.control.AdLoadListener;
import com.brilano.sdk.core.common.control.RequestMode;
import com.brilano.sdk.core.common.LoadStatusHolder;

import java.util.Map;

/**
 * One load of a placement as the format managers hand it to PlacementAdManager: the caller's
 * context, request and listeners, the load type (0 a caller's load; 4/5 automatic reloads; 6/18
 * status reloads; 7 a manager's own reload; 8/9/16 the waterfall's), and the times and ids the load
 * collects on its way.
 */
public class AdLoadParams {
    private Context context;
    private ATAdRequest adRequest;
    private boolean silent;

    public int loadType;
    public int originalLoadType;
    public String requestId;
    public Map<String, Object> extraMap;
    public AdExtras extras;
    public AdStat stat = new AdStat();
    public LoadStatusHolder status;
    public ATAdxBidFloorInfo bidFloorInfo;
    public AdLoadListener loadListener;
    public AdLoadEventListener loadEventListener;
    public ATAdMultipleLoadedListener multipleLoadedListener;
    public RequestMode mode;
    public int loadMode;
    public int adSourceType;
    public boolean unifiedFlow;
    public long unCompletedBidId;
    public long loadStartTime;
    public long startRealtime;
    public long startTime;
    public boolean hasDeadline;
    public long deadline;
    public long requestElapsedTime;
    public AdInstance cacheInfo;

    public void setContext(Context context) {
        this.context = context;
    }

    /** The context the load runs in, the key its load result is made with. */
    public Context getKey() {
        return context;
    }

    public void setAdRequest(ATAdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public ATAdRequest getAdRequest() {
        return adRequest;
    }

    public ATAdRequest getRequest() {
        return adRequest;
    }

    /** A silent load skips the pending-items shortcuts of PlacementAdManager.loadAd. */
    public boolean isSilent() {
        return silent;
    }
}
