package com.fyber.inneractive.sdk.flow.vast;

/** Why a media file was set aside, by the code the error event reports. */
public enum e {
    NO_URL(1), VPAID(2), UNSUPPORTED_MIME_TYPE(3), BITRATE_ABOVE_MAX(4), BITRATE_BELOW_MIN(5);

    public final int value;

    e(int value) {
        this.value = value;
    }
}
