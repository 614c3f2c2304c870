package io.appmetrica.analytics.modulesapi.internal.client;

import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;

import java.util.ArrayList;
import java.util.List;

/** What the modules report through: ad revenue events queue here for the reporter to send. */
public final class InternalClientModuleFacade {
    private final List<ModuleAdRevenue> adRevenues = new ArrayList<>();

    public synchronized void reportAdRevenue(ModuleAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    public synchronized List<ModuleAdRevenue> getReportedAdRevenues() {
        return new ArrayList<>(adRevenues);
    }
}
