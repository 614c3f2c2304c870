package com.mbridge.msdk.video.dynview.error;

/** Why a dynamic view could not be loaded. */
public enum DynViewError {
    PARAMS_NULL,
    CONTEXT_NULL,
    EMPTY_LAYOUT_NAME,
    LOAD_FAILED
}
