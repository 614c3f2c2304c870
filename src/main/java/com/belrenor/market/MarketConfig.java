package com.belrenor.market;

/** The store app the host prefers for market links (set through SdkCore). */
public final class MarketConfig {
    private final String defaultMarketSchemePackageName;

    public MarketConfig(String defaultMarketSchemePackageName) {
        this.defaultMarketSchemePackageName = defaultMarketSchemePackageName;
    }

    public String getDefaultMarketSchemePackageName() {
        return defaultMarketSchemePackageName;
    }
}
