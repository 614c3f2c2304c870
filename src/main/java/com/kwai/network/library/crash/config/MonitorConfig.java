package com.kwai.network.library.crash.config;

import com.kwai.network.core.JsonModel;

/** The crash monitor's remote settings: its block config. */
public class MonitorConfig extends JsonModel {
    public BlockConfig blockConfig;
}
