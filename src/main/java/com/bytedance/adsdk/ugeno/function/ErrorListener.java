package com.bytedance.adsdk.ugeno.function;

import java.util.List;

/** The host's triggers, one creator each (core.template.UgenoRegistrar hands them to UgenoManager.registerTriggers). */
public interface ErrorListener {
    List<LogUtil2> getTriggerCreators();
}
