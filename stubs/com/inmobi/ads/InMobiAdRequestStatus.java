// Stand-in for InMobi's SDK (com.inmobi.ads, not served): why a load failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_ERROR,
        NO_FILL,
        REQUEST_INVALID,
        AD_NO_LONGER_AVAILABLE,
        INTERNAL_ERROR,
        NETWORK_UNREACHABLE,
        REQUEST_TIMED_OUT,
        GDPR_COMPLIANCE_ENFORCED,
        MISSING_REQUIRED_DEPENDENCIES,
        LOAD_WITH_RESPONSE_CALLED_WHILE_LOADING,
        AD_ACTIVE,
        MONETIZATION_DISABLED,
        INVALID_RESPONSE_IN_LOAD
    }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    /** A status whose message is its code's name (the SDK's ad unit makes these). */
    public InMobiAdRequestStatus(StatusCode statusCode) {
        this(statusCode, statusCode.name());
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
