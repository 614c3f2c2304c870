package com.fyber.inneractive.sdk.flow;

/** The step of an ad flow that failed. */
public enum FlowErrorType {
    UNSPECIFIED, COULD_NOT_LOAD_USING_FLOW_MANAGER, COULD_NOT_CREATE_FLOW_MANAGER, VIDEO_AD_LOAD_TIMEOUT,
    VIDEO_FATAL_ERROR, VIDEO_ERROR_UNSPECIFIED, VIDEO_ERROR_NULL
}
