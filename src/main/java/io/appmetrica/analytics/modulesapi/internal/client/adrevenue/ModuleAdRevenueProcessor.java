package io.appmetrica.analytics.modulesapi.internal.client.adrevenue;

/** Turns an ad network's paid event into an ad revenue report; process answers whether it took the arguments. */
public interface ModuleAdRevenueProcessor {
    String getDescription();

    boolean process(Object... args);
}
