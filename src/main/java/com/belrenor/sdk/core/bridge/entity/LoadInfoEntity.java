package com.belrenor.sdk.core.bridge.entity;

import android.text.TextUtils;

import com.belrenor.adinfo.AdRequestInfo;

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

    /** Valid when the request it hands in names its request and slot. */
    public boolean isValid() {
        return getValidCheckMessage().isEmpty();
    }

    /** The names of what the handed-in request lacks, empty when it is valid. */
    public String getValidCheckMessage() {
        StringBuilder missing = new StringBuilder();
        if (requestInfoEntity != null) {
            AdRequestInfo info = requestInfoEntity.convertToBaseAdRequestInfo();
            if (TextUtils.isEmpty(info.requestId)) {
                missing.append("requestId ");
            }
            if (TextUtils.isEmpty(info.slotId)) {
                missing.append("slotId ");
            }
        }
        return missing.toString().trim();
    }
}
