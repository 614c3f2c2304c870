package com.fyber.inneractive.sdk.network;

/** The non-error events the SDK reports to its event server. */
public enum AdEvent {
    METRIC_MEASUREMENTS_EVENT, VAST_EVENT_SP_LOADED, VAST_EVENT_SP_DETECTED, VAST_EVENT_DVC_DETECTED,
    VAST_EVENT_COMPANION_FILTERED, NUMBER_OF_COMPANIONS, OMID_VAST_DETECTION, EVENT_READY_ON_CLIENT
}
