package com.brilano.sdk.core.common.un.mm;

/**
 * The SDK's HTTP DNS client, which DnsLookupFactory falls back to when the system resolver finds
 * nothing: mm() is the client, mn() whether an HTTP DNS service is set up, mm(request) the answer.
 * No HTTP DNS service or account is named anywhere in the tree, so none is set up: mn() is false
 * (the caller then records that HTTP DNS is unavailable) and a query answers no address.
 */
public final class mu {
    private static final mu INSTANCE = new mu();

    private mu() {
    }

    public static mu mm() {
        return INSTANCE;
    }

    public boolean mn() {
        return false;
    }

    public um mm(nn request) {
        return new um(new java.net.InetAddress[0], null);
    }
}
