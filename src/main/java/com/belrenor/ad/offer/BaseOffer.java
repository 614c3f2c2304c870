package com.belrenor.ad.offer;

/**
 * What every offer of a bid carries: its price and currency, the app it promotes (title,
 * description, package, deep link) and its bid token, and the ids and outcome of the request that
 * brought it.
 */
public abstract class BaseOffer {
    public final boolean studio;
    public double price;
    public String title;
    public String description;
    public String appPackage;
    public String deeplink;
    public String offerToken;
    public final String currency;

    public String requestId;
    public String bidId;
    public String unitId;
    public String networkFirmId;
    public String networkName;
    public boolean isSuccess;
    public boolean enabled = true;
    public String errorMsg;
    public long expireAt;
    public double score;
    public String extra;
    public String extraData;
    public String materialId;
    public int sortPriority;

    protected BaseOffer(boolean studio, double price, String title, String description, String appPackage,
                        String deeplink, String offerToken, String currency) {
        this.studio = studio;
        this.price = price;
        this.title = title;
        this.description = description;
        this.appPackage = appPackage;
        this.deeplink = deeplink;
        this.offerToken = offerToken;
        this.currency = currency;
    }
}
