package com.fyber.inneractive.sdk.player.enums;

/** Where on the video ad a click came from; InvalidOrigin when it came from none of its parts. */
public enum VideoClickOrigin {
    InvalidOrigin
}
