package com.bytedance.sdk.component.http.request;

/**
 * Times (System.currentTimeMillis) at which a request passes each step; the call marks them as it
 * runs, RequestTiming takes a copy.
 */
public class RequestEvents {
    long startTime;
    long executeTime;
    long connectStartTime;
    long connectedTime;
    long responseStartTime;
    long readStartTime;
    long readEndTime;

    public long getStartTime() {
        return startTime;
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void markExecute() {
        executeTime = System.currentTimeMillis();
    }

    public void onConnectStart() {
        connectStartTime = System.currentTimeMillis();
    }

    public void onConnected() {
        connectedTime = System.currentTimeMillis();
    }

    public void onResponseStart() {
        responseStartTime = System.currentTimeMillis();
    }

    public void onReadStart() {
        readStartTime = System.currentTimeMillis();
    }

    public void onReadEnd() {
        readEndTime = System.currentTimeMillis();
    }
}
