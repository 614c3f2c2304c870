package com.kwai.network.library.datamonitor.bean;

import com.kwai.network.core.JsonModel;
import java.util.Map;

/** The data check rules of one check point, by rule key. */
public class CheckPointRuleMap extends JsonModel {
    public String name;
    public double ratio;
    public Map<String, ReportCheckDataRule> checkDataRules;
    /**
     * The filter expression CheckPointReporter evaluates on each source before its points (read by
     * it, filled by no codec: empty, so no filter runs). Plain, for its caller.
     */
    public String commonRule = "";
}
