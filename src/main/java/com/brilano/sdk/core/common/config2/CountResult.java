package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.api.AdError;

/** A cap check's refusal: the filter code the reporter sends and the AdError the offer is skipped with. */
public class CountResult {
    private final int reportCode;
    private final AdError error;

    public CountResult(int reportCode, AdError error) {
        this.reportCode = reportCode;
        this.error = error;
    }

    public int getReportCode() {
        return reportCode;
    }

    public AdError getError() {
        return error;
    }
}
