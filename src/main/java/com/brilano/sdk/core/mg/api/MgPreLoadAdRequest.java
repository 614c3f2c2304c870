package com.brilano.sdk.core.mg.api;

import org.json.JSONObject;

/** A preload request's details that the load reports carry: its placement, ids, segment and A/B test, and the compare-ecpm timing. */
public class MgPreLoadAdRequest {
    public String requestId;
    private String placementId;
    private String psId;
    private JSONObject mpc;
    private int segId;
    private int abId;
    private int abItemId;
    private int cpEcpmSwitch;
    private long cpEcpmTimeout;
    private int cpEcpmReceiveTime;
    private MgPreLoadCallbackRegister preLoadCallbackRegister;
    private MgComparedResult mgComparedResult;

    public String getPlacementId() {
        return placementId;
    }

    public String getPsId() {
        return psId;
    }

    public String getRequestId() {
        return requestId;
    }

    public JSONObject getMpc() {
        return mpc;
    }

    public int getSegId() {
        return segId;
    }

    public int getAbId() {
        return abId;
    }

    public int getAbItemId() {
        return abItemId;
    }

    public int getCpEcpmSwitch() {
        return cpEcpmSwitch;
    }

    public long getCpEcpmTimeout() {
        return cpEcpmTimeout;
    }

    public int getCpEcpmReceiveTime() {
        return cpEcpmReceiveTime;
    }

    public void setCpEcpmReceiveTime(int cpEcpmReceiveTime) {
        this.cpEcpmReceiveTime = cpEcpmReceiveTime;
    }

    public MgPreLoadCallbackRegister getPreLoadCallbackRegister() {
        return preLoadCallbackRegister;
    }

    public MgComparedResult getMgComparedResult() {
        return mgComparedResult;
    }
}
