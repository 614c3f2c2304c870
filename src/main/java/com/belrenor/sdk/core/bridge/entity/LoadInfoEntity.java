package com.belrenor.sdk.core.bridge.entity;

/** What a mediation load or bid-token call hands in: the request, and the bidding result if any. */
public final class LoadInfoEntity extends BaseInfoEntity {
    @DataField("requestInfo")
    private RequestInfoEntity requestInfoEntity;
    @DataField("biddingResult")
    private BiddingResultInfoEntity biddingResultInfoEntity;

    public RequestInfoEntity getRequestInfoEntity() {
        return requestInfoEntity;
    }

    public BiddingResultInfoEntity getBiddingResultInfoEntity() {
        return biddingResultInfoEntity;
    }
}
