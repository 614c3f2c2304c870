/*
 * Records one ad load's outcome: a fixed error code and message, mutable retry and load counters,
 * and a timestamp of -1 until set.
 */
package com.belrenor.adextra;

import com.StringDecoder;

public final class LoadRecord {
    public int loadCount;
    public final int errorCode;
    public final String message;
    public int retryCount;
    public long timestamp;

    public LoadRecord(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
        this.retryCount = 0;
        this.loadCount = 0;
        this.timestamp = -1;
    }

    /**
     * Joins message, retries, loads and timestamp for logs; errorCode is not included.
     */
    public final String toLogString() {
        return StringDecoder.d(81759) + this.message + StringDecoder.d(81760) + this.retryCount + StringDecoder.d(81761) + this.loadCount + StringDecoder.d(81762) + this.timestamp;
    }
}
