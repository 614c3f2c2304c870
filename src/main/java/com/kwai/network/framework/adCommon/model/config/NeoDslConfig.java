package com.kwai.network.framework.adCommon.model.config;

import com.kwai.network.core.JsonModel;

/** One template (DSL) config entry: its key, value, minimum SDK version and sampling rate. */
public class NeoDslConfig extends JsonModel {
    public String key;
    public String value;
    public String min_sdk_version;
    public double sampling_rate;
}
