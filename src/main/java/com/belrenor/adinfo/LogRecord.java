package com.belrenor.adinfo;

/** One row of the timed record table: its key, type, value and the time it was written. */
public final class LogRecord {
    public String key;
    public int type;
    public String value;
    public long timestamp;
}
