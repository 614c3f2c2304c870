package com.belrenor.mapping;

import com.belrenor.sdk.api.AdError;

// An SDK error with its code and message, and the report of the request it belongs to once known
// (AdErrorReporter logs the error against it).
public class AdResponse2 extends AdError {
    public com.belrenor.events.ReportData requestId;

    public AdResponse2(String code, String message) {
        super(code, message, "");
    }
}
