/*
 * Identifies a request for the interceptors. The key decides which interceptor accepts it, and the
 * type separates per-type stored state. Fields start as empty strings, so of(key) leaves an empty
 * type, which AppReqCapInterceptor and FirstSeenInterceptor reject.
 */
package com.brilano.sdk.core.common.um.model;

import com.SigL360;

import evbelor.vfito.StringCipher;

public final class RequestKey {
    private String key;
    private String type;

    private RequestKey() {
        // Empty defaults mean getters return null only when a null argument is passed to of.
        key = "";
        type = "";
    }

    public static RequestKey of(final String key) {
        RequestKey entry = new RequestKey();
        entry.key = key;
        return entry;
    }

    public static RequestKey of(final String key, final String type) {
        RequestKey entry = new RequestKey();
        entry.key = key;
        entry.type = type;
        return entry;
    }

    private void setType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    private static RequestKey newEmpty() {
        return new RequestKey();
    }

    /**
     * The host entry the request is looked up under (DnsLookupFactory checks it against the
     * config's DNS hosts): the request's key.
     */
    public final String getHost() {
        return key;
    }

    /**
     * Same value as getHost.
     */
    public final String getKey() {
        return key;
    }

    @Override
    public final String toString() {
        // Builds the text from fixed labels plus key and type.
        return StringCipher.build(new StringBuilder(SigL360.d(16606)).append(key).append(SigL360.d(16607)),
                type, SigL360.d(8891));
    }
}
