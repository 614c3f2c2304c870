package com.kwai.network.library.datamonitor.bean;

import com.kwai.network.core.JsonModel;
import java.util.Map;

/** The check points of the data monitor, in two rule groups. */
public class DataCheckRuleMap extends JsonModel {
    public Map<String, CheckPointRuleMap> primaryRules;
    public Map<String, CheckPointRuleMap> secondaryRules;
}
