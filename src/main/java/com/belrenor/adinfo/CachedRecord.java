package com.belrenor.adinfo;

/** A saved SDK config: its JSON text and the time it was saved (milliseconds, as text). */
public final class CachedRecord {
    public String content;
    public String timestamp;
}
