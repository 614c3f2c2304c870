package com.fyber.inneractive.sdk.external;

import com.fyber.inneractive.sdk.flow.FlowErrorType;

/** A failure of the SDK's own flow: its error code, the flow step that failed and, if any, the cause. */
public class InneractiveInfrastructureError extends Exception {
    public final InneractiveErrorCode errorCode;
    public final FlowErrorType flowErrorType;

    public InneractiveInfrastructureError(InneractiveErrorCode errorCode, FlowErrorType flowErrorType) {
        this(errorCode, flowErrorType, null);
    }

    public InneractiveInfrastructureError(InneractiveErrorCode errorCode, FlowErrorType flowErrorType, Throwable cause) {
        super(errorCode + " / " + flowErrorType, cause);
        this.errorCode = errorCode;
        this.flowErrorType = flowErrorType;
    }
}
