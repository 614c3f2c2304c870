package com.brilano.sdk.core.common.un.mm;

/** The details of an HTTP DNS answer that DnsLookupFactory records: three texts of the service's. */
public final class my {
    private String first;
    private String second;
    private String third;

    public String mm() {
        return first;
    }

    public String mn() {
        return second;
    }

    public String mu() {
        return third;
    }
}
