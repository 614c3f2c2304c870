package com.kwai.network.library.datamonitor.bean;

import com.kwai.network.core.JsonModel;
import java.util.HashMap;

/** The check points of the data monitor, in two rule groups. */
public class DataCheckRuleMap extends JsonModel {
    public HashMap<String, CheckPointRuleMap> primaryRules;
    public HashMap<String, CheckPointRuleMap> secondaryRules;
}
