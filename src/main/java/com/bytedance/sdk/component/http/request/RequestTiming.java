package com.bytedance.sdk.component.http.request;

/** A copy of a request's step times, taken when the response hands it out. */
public class RequestTiming {
    public final long startTime;
    public final long executeTime;
    public final long connectStartTime;
    public final long connectedTime;
    public final long responseStartTime;
    public final long readStartTime;
    public final long readEndTime;

    public RequestTiming(RequestEvents events) {
        this.startTime = events.startTime;
        this.executeTime = events.executeTime;
        this.connectStartTime = events.connectStartTime;
        this.connectedTime = events.connectedTime;
        this.responseStartTime = events.responseStartTime;
        this.readStartTime = events.readStartTime;
        this.readEndTime = events.readEndTime;
    }
}
