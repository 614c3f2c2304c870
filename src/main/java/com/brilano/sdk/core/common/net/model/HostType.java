package com.brilano.sdk.core.common.net.model;

/** The kind of host a request goes to, as DnsLookupFactory records it: an IPv4 or IPv6 literal, or a name to resolve. */
public enum HostType {
    IPV4, IPV6, DOMAIN;

    public static HostType of(String host) {
        if (host != null && host.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return IPV4;
        }
        if (host != null && host.contains(":")) {
            return IPV6;
        }
        return DOMAIN;
    }
}
