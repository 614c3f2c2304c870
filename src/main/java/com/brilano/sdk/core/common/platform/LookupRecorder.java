package com.brilano.sdk.core.common.platform;

import com.brilano.sdk.core.common.net.model.DnsStats;

/**
 * The host lookups of failed requests that went through HTTP DNS (HttpLoader records each one after
 * its failure). The latest one is kept; nothing in the tree uploads them.
 */
public final class LookupRecorder {
    private static volatile DnsStats lastLookup;

    private LookupRecorder() {
    }

    public static void record(DnsStats stats) {
        if (stats != null) {
            lastLookup = stats;
        }
    }
}
