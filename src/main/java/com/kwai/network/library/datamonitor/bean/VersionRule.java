package com.kwai.network.library.datamonitor.bean;

import com.kwai.network.core.JsonModel;

/** The SDK versions a rule applies to. */
public class VersionRule extends JsonModel {
    public String minVersion;
    public String maxVersion;
}
