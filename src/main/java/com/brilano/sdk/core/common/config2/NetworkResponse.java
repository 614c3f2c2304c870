package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.config.PlacementConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One load's offer groups as PlacementPrepareUtils.buildPlacement parses them from the placement
 * (PlacementAdManager holds it as its load payload). The five groups go by three sets of names:
 * buildPlacement's (eligible, ad, token, to-load, valid), processAllGroups' (sorted, pending,
 * token pool, load pool) and the manager's (offers, raw, bid, cache, direct); each set is read in
 * buildPlacement's order, the token group being the one all three name.
 */
public final class NetworkResponse {
    private final PlacementConfig config;
    private final AdRequestPayload request;
    private final int totalCount;
    private List<AdOffer> eligibleOffers = new ArrayList<>();
    private List<AdOffer> adOffers = new ArrayList<>();
    private List<AdOffer> tokenOffers = new ArrayList<>();
    private List<AdOffer> toLoadOffers = new ArrayList<>();
    private List<AdOffer> validOffers = new ArrayList<>();

    public NetworkResponse(PlacementConfig config, AdRequestPayload request, int totalCount) {
        this.config = config;
        this.request = request;
        this.totalCount = totalCount;
    }

    public void setEligibleOffers(List<AdOffer> offers) {
        this.eligibleOffers = offers;
    }

    public void setAdOffers(List<AdOffer> offers) {
        this.adOffers = offers;
    }

    public void setTokenOffers(List<AdOffer> offers) {
        this.tokenOffers = offers;
    }

    public void setToLoadOffers(List<AdOffer> offers) {
        this.toLoadOffers = offers;
    }

    public void setValidOffers(List<AdOffer> offers) {
        this.validOffers = offers;
    }

    public AdRequestPayload getRequest() {
        return request;
    }

    public AdRequestPayload getPayload() {
        return request;
    }

    public List<AdOffer> getSortedOffers() {
        return eligibleOffers;
    }

    public List<AdOffer> getOffers() {
        return eligibleOffers;
    }

    public List<AdOffer> getPendingOffers() {
        return adOffers;
    }

    public List<AdOffer> getRawOffers() {
        return adOffers;
    }

    public List<AdOffer> getTokenPool() {
        return tokenOffers;
    }

    public List<AdOffer> getBidOffers() {
        return tokenOffers;
    }

    public List<AdOffer> getLoadPool() {
        return toLoadOffers;
    }

    public List<AdOffer> getCacheOffers() {
        return toLoadOffers;
    }

    public List<AdOffer> getDirectOffers() {
        return validOffers;
    }

    /** 1 once built from a placement; 0 (with its error) would mean no placement to build from. */
    public int getStatus() {
        return config != null ? 1 : 0;
    }

    public ErrorInfo getErrorInfo() {
        return new ErrorInfo(config != null ? 0 : 1);
    }

    /** True when the placement gave any offer. */
    public boolean isSuccess() {
        return totalCount > 0;
    }

    /** True when the placement has a fallback (retry) delay for the load. */
    public boolean hasFallback() {
        return config != null && config.getRetryDelayValue() > 0;
    }

    /** True for a preload request (request mode 9, the mode buildPlacement's price filter checks). */
    public boolean shouldPreload() {
        return request != null && request.requestMode == 9;
    }

    public static final class ErrorInfo {
        private final int code;

        ErrorInfo(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
