package com.brilano.sdk.core.common.request;

/**
 * One JSON list request's record as AdReporter.reportJsonList sends it: address, answer code,
 * retries, timing, size, method, timeout, error, host and address of the server, and the request
 * count. Nothing in the tree sends such a request yet, so no record is filled; the values keep
 * their starting ones.
 */
public class JsonListRequest {
    private String url;
    private int statusCode;
    private int retryCount;
    private long costTime;
    private long dataLength;
    private long startTime;
    private long endTime;
    private String method;
    private long timeout;
    private String errorMessage;
    private String host;
    private String ip;
    private int requestCount;

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getCostTime() {
        return costTime;
    }

    public long getDataLength() {
        return dataLength;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMethod() {
        return method;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public int getRequestCount() {
        return requestCount;
    }
}
