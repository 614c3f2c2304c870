package com.ironsource.adqualitysdk.sdk;

/** Told when a watched ad is displayed and closed. */
public interface ISAdQualityAdListener {
    void adDisplayed(String zoneId, ISAdQualityAdType adType);

    void adClosed(String zoneId, ISAdQualityAdType adType);
}
