package com.brilano.sdk.core.common.un.mm;

/** One HTTP DNS query: the host name to resolve. */
public final class nn {
    private final String host;

    public nn(String host) {
        this.host = host;
    }

    public String mm() {
        return host;
    }
}
