package com.fyber.inneractive.sdk.external;

/** Why an ad request or its flow failed, as the SDK reports it to the publisher. */
public enum InneractiveErrorCode {
    SDK_INTERNAL_ERROR, LOAD_TIMEOUT, SERVER_INVALID_RESPONSE, NON_SECURE_CONTENT_DETECTED, ERROR_CONFIGURATION_MISMATCH
}
