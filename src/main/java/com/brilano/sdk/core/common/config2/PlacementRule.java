package com.brilano.sdk.core.common.config2;

import java.util.List;
import java.util.Map;

/**
 * One rule of a placement's settings, kept under its network firm id: its interval, the networks
 * it names and each network's filter texts.
 */
public final class PlacementRule {
    private int id;
    private long interval;
    private List<String> networks;
    private Map<String, List<String>> filters;

    public final void setId(int id) {
        this.id = id;
    }

    public final void setInterval(long interval) {
        this.interval = interval;
    }

    public final void setNetworks(List<String> networks) {
        this.networks = networks;
    }

    public final void setFilters(Map<String, List<String>> filters) {
        this.filters = filters;
    }

    /** Each network's filter texts (ErrorMessageMatcher reads them). */
    public final Map<String, List<String>> getFilters() {
        return this.filters;
    }
}
