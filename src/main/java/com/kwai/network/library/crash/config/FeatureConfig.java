package com.kwai.network.library.crash.config;

import com.kwai.network.core.JsonModel;

/** One feature entry of the crash config. */
public class FeatureConfig extends JsonModel {
    public String featureKey;
    public String featureValue;
    public String featureScope;
    public String featureTag;
    public String featureParams;
    public String featureExtra;
    public String featureVersion;
}
