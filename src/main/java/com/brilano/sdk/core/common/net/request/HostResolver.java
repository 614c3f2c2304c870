package com.brilano.sdk.core.common.net.request;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/** Resolves a host name for an HTTP client (DnsLookupFactory's resolvers, handed to HttpConfig.Builder.setDns). */
public interface HostResolver {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
