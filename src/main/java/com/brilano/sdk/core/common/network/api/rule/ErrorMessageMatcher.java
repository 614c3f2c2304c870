package com.brilano.sdk.core.common.network.api.rule;

import com.brilano.sdk.core.common.config2.PlacementRule;

import java.util.List;
import java.util.Map;

/**
 * Matches a network's error (its code and message joined) against the network's rule: the first
 * filter text of the rule that the error contains is the matched message. No rule, no filters or
 * no match gives "".
 */
public final class ErrorMessageMatcher {
    private ErrorMessageMatcher() {
    }

    public static String match(String error, PlacementRule rule) {
        if (error == null || rule == null || rule.getFilters() == null) {
            return "";
        }
        for (Map.Entry<String, List<String>> entry : rule.getFilters().entrySet()) {
            for (String filter : entry.getValue()) {
                if (filter != null && !filter.isEmpty() && error.contains(filter)) {
                    return filter;
                }
            }
        }
        return "";
    }
}
