package com.brilano.sdk.core.net.bid;

import com.brilano.sdk.core.api.IATThirdPartyMaterial;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.util.AdPriceComparator;

import org.json.JSONObject;

/**
 * One offer's bid request outcome, as BidRequester hands it to its listener: the bid answer's JSON
 * on success or the error text on failure, with the request's times and whether it was cancelled.
 * BidResultReporter sorts the results in the offers' price order (AdPriceComparator) and reads each
 * offer's adapter; AdReporter reports the result text.
 */
public class BidResult implements Comparable<BidResult> {
    private final AdOffer offer;
    private final JSONObject response;
    private final String error;
    private long startTime;
    private long endTime;
    private long finishTime;
    private boolean cancelled;
    private AdRequestPayload requestInfo;
    private IATThirdPartyMaterial thirdPartyMaterial;

    public BidResult(AdOffer offer, String error) {
        this.offer = offer;
        this.response = null;
        this.error = error;
    }

    public BidResult(AdOffer offer, JSONObject response) {
        this.offer = offer;
        this.response = response;
        this.error = null;
    }

    public void setRequestTimes(long startTime, long endTime, long finishTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.finishTime = finishTime;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** When the result was built (wall clock; BidResultReporter measures the bid's time from the load's start). */
    public long getLoadTime() {
        return finishTime;
    }

    public boolean isSuccess() {
        return response != null;
    }

    /** The bid answer as text on success, else the error text. */
    public String getResultText() {
        return response != null ? response.toString() : error != null ? error : "";
    }

    public ATBaseAdAdapter getAdapter() {
        return offer != null ? offer.getAdapter() : null;
    }

    /** The load's payload for the bid; no caller in the tree hands one in, so null. */
    public AdRequestPayload getRequestInfo() {
        return requestInfo;
    }

    /** The winning ad's material; no network in the tree returns one, so null. */
    public IATThirdPartyMaterial getThirdPartyMaterial() {
        return thirdPartyMaterial;
    }

    @Override
    public int compareTo(BidResult other) {
        return AdPriceComparator.compareOffers(offer, other != null ? other.offer : null);
    }
}
