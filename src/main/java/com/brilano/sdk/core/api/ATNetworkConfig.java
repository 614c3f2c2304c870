package com.brilano.sdk.core.api;

import java.util.ArrayList;
import java.util.List;

/** The networks' start settings the app hands to SdkCore.initialize; SdkCore starts one adapter per entry. */
public class ATNetworkConfig {
    private final List<ATInitConfig> initConfigs = new ArrayList<>();

    public List<ATInitConfig> getATInitConfigList() {
        return initConfigs;
    }
}
