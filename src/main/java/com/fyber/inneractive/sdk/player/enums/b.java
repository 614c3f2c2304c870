package com.fyber.inneractive.sdk.player.enums;

/** The states a video player reports to its flow. */
public enum b {
    Prepared, Buffering, Playing, Completed
}
