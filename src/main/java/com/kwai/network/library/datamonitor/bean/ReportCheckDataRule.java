package com.kwai.network.library.datamonitor.bean;

import com.kwai.network.core.JsonModel;

/** One data check rule: its id, whether it checks, its sample rate and versions. */
public class ReportCheckDataRule extends JsonModel {
    public String ruleId;
    public boolean checkEnabled;
    public double sampleRate;
    public VersionRule versionRule;
}
