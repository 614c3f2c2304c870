package com.fyber.inneractive.sdk.network;

/** The error events the SDK reports to its event server. */
public enum NetworkErrorType {
    VAST_ERROR_INVALID_RESPONSE, VAST_ERROR_NO_MEDIA_FILES, VAST_ERROR_NO_COMPATIBLE_MEDIA_FILE,
    VAST_ERROR_TOO_MANY_WRAPPERS, VAST_ERROR_UNSECURE_URL, VAST_ERROR_BUFFER_TIMEOUT,
    VAST_ERROR_PRE_BUFFER_TIMEOUT, VAST_ERROR_DVC_FAILURE, VAST_ERROR_FAILED_PLAYING_MEDIA_FILE,
    VAST_ERROR_FAILED_PLAYING_ALL_MEDIA_FILES, VAST_UNKNOWN_PLAYER_ERROR, VPAID_ERROR_UNSECURE_CONTENT,
    INTERNAL_CONFIG_MISMATCH, ERROR_STORE_PROMO_FAILURE, DV_ERROR_PHASE, FETCH_TOKEN_DV_ERROR,
    FIRST_PARTY_EXTRA_DATA_ERROR, ONE_DT_REQUEST_ERROR, ONE_DT_PARSE_ERROR, ONE_DT_BROADCAST_ERROR, SDK_EXCEPTION;

    /** The error type of the same name, or null when there is none. */
    public static NetworkErrorType fromName(String name) {
        for (NetworkErrorType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
