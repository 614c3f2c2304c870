package com.belrenor.ad.offer;

import android.text.TextUtils;

/**
 * What every offer of a bid carries. Its members are named as AdOffer.toJson writes them, and the
 * offer parser (adcache.AdResponseParser) fills them under the same hidden keys: the outcome
 * (isSuccess 654, errorMsg 24373), the price (1302), the request and network that answered
 * (requestId 24365, networkFirmId 24368, networkName 24369), the currency (722), the bid id
 * (24367), the expiry (24377), the score (16765), the extra price (24378) and the sort priority
 * (24388).
 */
public abstract class BaseOffer {
    public final boolean isSuccess;
    public double price;
    public final String requestId;
    public final String networkFirmId;
    public final String networkName;
    public final String errorMsg;
    public final String currency;

    /** Set by adinfo.AdRequestInfo.createFrom to the request's id; toJson writes it under 24367. */
    public String bidId;
    /**
     * What the response holds under 24367 (the key toJson writes bidId under), read as a price;
     * a field of its own, as bidId holds the request's id.
     */
    public double settlementPrice;
    public long expireAt;
    public double score;
    public double extra;
    public String sortPriority;

    /** Read by the bid load handlers' report (activation.BidAdHandler) and by no key of toJson. */
    public long startValue;
    public String adUnitId;
    public String extraData;
    public int adType;
    /** Read where the win notice is priced (adcallback.AdInteractionCallback); no key of toJson. */
    public double basePrice;
    public String fallbackUrl;
    /** Read by adinfo.AdRequestInfo.createFrom (the title when the slot item has none, the material id). */
    public String title;
    public String materialId;
    /** Parsed under its own hidden key (32045), which toJson doesn't write. */
    public String description;

    /**
     * The response's currency, or the given default when the response names none.
     */
    protected BaseOffer(boolean isSuccess, double price, String requestId, String networkFirmId, String networkName,
                        String errorMsg, String currency, String defaultCurrency) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.requestId = requestId;
        this.networkFirmId = networkFirmId;
        this.networkName = networkName;
        this.errorMsg = errorMsg;
        this.currency = TextUtils.isEmpty(currency) ? defaultCurrency : currency;
    }
}
