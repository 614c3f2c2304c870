package com.brilano.sdk.core.common.network.api.model;

import com.brilano.sdk.core.common.config2.PlacementConfig;

import org.json.JSONObject;

/**
 * The error rules AdReporter matches a network's error against: one settings answer whose rules,
 * kept per network firm id, are read by config2.PlacementConfig (the tree's one reader of such
 * rules: its getRules() is the per-firm map of PlacementRule that AdReporter casts to).
 */
public class ErrorRuleResponse {
    private final PlacementConfig errorConfig;

    public ErrorRuleResponse(JSONObject json) {
        this.errorConfig = PlacementConfig.parse(json);
    }

    public PlacementConfig getErrorConfig() {
        return errorConfig;
    }
}
