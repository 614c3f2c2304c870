package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.exception.NetException;

/** Hears one request's course: before it runs, its parsed answer, or its failure; keeps the request's key, its encryption key and the unit (and placement) it loads for. */
public abstract class NetRequest2<T> {
    private String key;
    private String rke;
    protected String unitId;
    protected String placementId;
    private long startTime;
    private long requestTime;

    public void onPreExecute() {
        startTime = System.currentTimeMillis();
    }

    /** How long the request took, up to the time given (when its answer came). */
    public void calcRequestTime(long now) {
        requestTime = startTime > 0 ? now - startTime : 0;
    }

    /** Logs a successful load of this request's unit: how long it took and how many ads it held. */
    public void saveRequestTime(int count) {
        com.mbridge.msdk.foundation.tools.LogUtil2.d("NetRequest", unitId + " loaded " + count + " in " + requestTime + " ms");
    }

    /** Logs the header-bidding state a load of this request's unit left (the banner answer saves 1 when its unit loaded ads). */
    public void saveHbState(int state) {
        com.mbridge.msdk.foundation.tools.LogUtil2.d("NetRequest", "hb state " + state);
    }

    public void onSuccess(NetResponse<T> response) {
    }

    public abstract void onError(NetException error);

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRKE() {
        return rke;
    }

    public void setRKE(String rke) {
        this.rke = rke;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return this.unitId;
    }
}
