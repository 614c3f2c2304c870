package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.api.ATAdConst;
import com.brilano.sdk.core.api.ATBiddingNotice;

/**
 * The bid answer's common part: whether a bid came, its prices, token and notice addresses.
 * Written from its subclass BidResponse (its constructor, toJson and bridge copy) and the
 * readers of an offer's bid (AdUnitBuilder reads originPrice).
 */
public class BaseBidResponse {
    public boolean isSuccess;
    public double price;
    public String token;
    public String winNoticeUrl;
    public String loseNoticeUrl;
    public String displayNoticeUrl;
    public String errorMsg;
    /** The currency the price is given in. */
    public ATAdConst.CURRENCY priceCurrency;
    /** The price the bid is sorted by; BidResponse and fromJson set it. */
    public double sortPrice;
    public double originPrice;
    public double rmbPrice;
    public int useType;
    public ATBiddingNotice biddingNotice;
    protected String originRequestId;

    public BaseBidResponse(boolean isSuccess, double price, String token, String winNoticeUrl, String loseNoticeUrl,
                           String displayNoticeUrl, String errorMsg, ATAdConst.CURRENCY currency) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.token = token;
        this.winNoticeUrl = winNoticeUrl;
        this.loseNoticeUrl = loseNoticeUrl;
        this.displayNoticeUrl = displayNoticeUrl;
        this.errorMsg = errorMsg;
        this.priceCurrency = currency;
        this.sortPrice = price;
        this.originPrice = price;
    }

    /** The request the bid was first made for (a reused bid keeps it). */
    public String getOriginRequestId() {
        return originRequestId;
    }

    public void setOriginRequestId(String originRequestId) {
        this.originRequestId = originRequestId;
    }

    /** The bid's extra text (AdUnitBuilder puts it in the payload's JSON); fromJson reads none, so null. */
    public String getExtra() {
        return null;
    }
}
