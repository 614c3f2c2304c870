package com.brilano.sdk.core.common.config2;

/**
 * A placement's cached request as AdNetworkRegistry keeps it: the media video relay drops the
 * placement's cached ad under its key. Written from those reads; nothing in the tree stores one yet.
 */
public class CachedRequestInfo {
    private String key;

    public String getKey() {
        return key;
    }
}
