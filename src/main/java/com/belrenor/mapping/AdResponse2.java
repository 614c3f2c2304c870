package com.belrenor.mapping;

import com.belrenor.sdk.api.AdError;

// An SDK error with its code and message, and the request it belongs to once known.
public class AdResponse2 extends AdError {
    public String requestId;

    public AdResponse2(String code, String message) {
        super(code, message, "");
    }
}
