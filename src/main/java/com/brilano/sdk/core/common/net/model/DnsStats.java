package com.brilano.sdk.core.common.net.model;

/**
 * One host lookup as DnsLookupFactory records it: the factory's host and token, the kind of host,
 * the system resolver's time and error, and whether HTTP DNS was tried, with its time, details,
 * error and success.
 */
public class DnsStats {
    private String host;
    private String token;
    private HostType hostType;
    private long systemDnsTime;
    private boolean systemDnsFailed;
    private String systemDnsError;
    private boolean httpDnsUsed;
    private long httpDnsTime;
    private String httpDnsDetail;
    private boolean httpDnsSucceeded;
    private String httpDnsError;

    public void setHost(String host) {
        this.host = host;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHostType(HostType hostType) {
        this.hostType = hostType;
    }

    public void setSystemDnsTime(long systemDnsTime) {
        this.systemDnsTime = systemDnsTime;
    }

    public void markSystemDnsFailed() {
        this.systemDnsFailed = true;
    }

    public void setSystemDnsError(String systemDnsError) {
        this.systemDnsError = systemDnsError;
    }

    public void markHttpDnsUsed() {
        this.httpDnsUsed = true;
    }

    /** Whether HTTP DNS was tried (HttpLoader marks a failed request's error so, and records the lookup). */
    public boolean isHttpDnsUsed() {
        return httpDnsUsed;
    }

    public void setHttpDnsTime(long httpDnsTime) {
        this.httpDnsTime = httpDnsTime;
    }

    /** The HTTP DNS answer's details; each call keeps the latest. */
    public void setHttpDnsDetail(String httpDnsDetail) {
        this.httpDnsDetail = httpDnsDetail;
    }

    public void markHttpDnsSucceeded() {
        this.httpDnsSucceeded = true;
    }

    public void setHttpDnsError(String httpDnsError) {
        this.httpDnsError = httpDnsError;
    }

    public String getHttpDnsError() {
        return httpDnsError;
    }
}
