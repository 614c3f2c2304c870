package com.belrenor.settings;

/**
 * Holds the one settings store shared by the offers: AdCampaign fills it from the response
 * (store), Campaign3.mergeExtras reads it (Holder.INSTANCE, the same store).
 */
public final class AdSettingsHolder {
    public static final AdSettingsStore store = new AdSettingsStore();

    public static final class Holder {
        public static final AdSettingsStore INSTANCE = store;
    }
}
