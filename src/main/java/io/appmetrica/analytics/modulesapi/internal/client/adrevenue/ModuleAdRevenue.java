package io.appmetrica.analytics.modulesapi.internal.client.adrevenue;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

/** One ad revenue event as a module reports it. */
public final class ModuleAdRevenue {
    public final BigDecimal adRevenue;
    public final Currency currency;
    public final ModuleAdType adType;
    public final String adNetwork;
    public final String adUnitId;
    public final String adUnitName;
    public final String adPlacementId;
    public final String adPlacementName;
    public final String precision;
    public final Map<String, String> payload;
    public final boolean autoCollected;

    public ModuleAdRevenue(BigDecimal adRevenue, Currency currency, ModuleAdType adType, String adNetwork,
                           String adUnitId, String adUnitName, String adPlacementId, String adPlacementName,
                           String precision, Map<String, String> payload, boolean autoCollected) {
        this.adRevenue = adRevenue;
        this.currency = currency;
        this.adType = adType;
        this.adNetwork = adNetwork;
        this.adUnitId = adUnitId;
        this.adUnitName = adUnitName;
        this.adPlacementId = adPlacementId;
        this.adPlacementName = adPlacementName;
        this.precision = precision;
        this.payload = payload;
        this.autoCollected = autoCollected;
    }
}
