package com.brilano.sdk.core.common.report.filter;

import com.brilano.sdk.core.common.config2.AdRequestInfo2;
import com.brilano.sdk.core.config.ConfigResult;

/**
 * Whether the app's config drops a report. The config's filter values sit under hidden keys that
 * no reader in the tree parses (ConfigResult holds none), so no report is dropped.
 */
public final class ReportFilter {
    private ReportFilter() {
    }

    public static boolean shouldSkip(ConfigResult config, AdRequestInfo2 info) {
        return false;
    }
}
