package com.brilano.sdk.core.common.strategy;

import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.config.ConfigManager;

/**
 * The app strategy's reader: SdkCore.applyStrategy calls reload once a new strategy (the app's
 * ConfigResult, kept by ConfigManager) is applied, so the running app's strategy is read again
 * for the app id SdkCore runs with.
 */
public class StrategyManager {
    private static final StrategyManager INSTANCE = new StrategyManager();

    private StrategyManager() {
    }

    public static StrategyManager getInstance() {
        return INSTANCE;
    }

    public void reload() {
        SdkCore core = SdkCore.getInstance();
        if (core.getContext() != null) {
            ConfigManager.getInstance(core.getContext()).getConfig(core.getAppId());
        }
    }
}
