package com.mbridge.msdk.config.component.common.network.result;

import com.mbridge.msdk.config.component.nori.monitor.PoolMonitor;
import com.mbridge.msdk.config.component.nori.monitor.RequestTimer;

/**
 * The outcome of one request, shared by its connection, its retries and its timer: the status
 * and error codes, the message, the body and the state (0 running, 1 answered, 2 failed).
 */
public class NetworkResult {

    private final RequestTimer requestTimer;
    private final PoolMonitor poolMonitor;
    private volatile int statusCode;
    private volatile int errorCode;
    private volatile String message;
    private volatile String body;
    private volatile int resultState;

    public NetworkResult(RequestTimer requestTimer, PoolMonitor poolMonitor) {
        this.requestTimer = requestTimer;
        this.poolMonitor = poolMonitor;
    }

    public RequestTimer getRequestTimer() {
        return requestTimer;
    }

    public PoolMonitor getPoolMonitor() {
        return poolMonitor;
    }

    /** A request is finished once it has answered or failed. */
    public boolean isFinished() {
        return resultState != 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getResultState() {
        return resultState;
    }

    public void setResultState(int resultState) {
        this.resultState = resultState;
    }
}
