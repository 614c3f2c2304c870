package com.brilano.sdk.core.common;

import com.brilano.sdk.core.common.config2.AdRequestInfo2;
import com.brilano.sdk.core.common.report.AdReporter;

import java.util.Map;

import org.json.JSONObject;

/**
 * Reports a load that PlacementAdManager skipped because another load of the placement was still
 * running: one AdReporter record with the running request's id and token, the skip message and
 * the skipped load's extras.
 */
public final class LoadSkipReporter {
    /** The record's event key: the tree names no key for a skipped load, so this is a plain name of the project's own. */
    static final String KEY = "load_skipped";

    private LoadSkipReporter() {
    }

    public static void report(Map<String, Object> extras, String message, String requestToken, String requestId) {
        AdRequestInfo2 info = new AdRequestInfo2(requestId, null);
        info.key = KEY;
        info.value1 = message;
        info.value2 = requestToken;
        if (extras != null && !extras.isEmpty()) {
            info.customData = new JSONObject(extras).toString();
        }
        AdReporter.sendReport(info);
    }
}
