package com.brilano.sdk.core.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What was loaded or shown: the placement, the request, the ad source, the network and its price.
 * The core fills it from the ad's payload and adapter (control.AdInfoFactory).
 */
public class ATAdInfo {
    protected String placementId;
    protected String requestId;
    protected String adsourceId;
    protected String networkName;
    /** -1 while no payload has set it. */
    protected int networkFirmId = -1;
    protected double ecpm;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** The revenue of one impression: the eCPM is the price of a thousand. */
    public double getPublisherRevenue() {
        return ecpm / 1000d;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // The project's own keys: no caller in the tree names them.
            json.put("placement_id", placementId);
            json.put("request_id", requestId);
            json.put("adsource_id", adsourceId);
            json.put("network_name", networkName);
            json.put("network_firm_id", networkFirmId);
            json.put("ecpm", ecpm);
            json.put("publisher_revenue", getPublisherRevenue());
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
