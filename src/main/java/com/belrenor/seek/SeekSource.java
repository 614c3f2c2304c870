package com.belrenor.seek;

// A media file's seek map: whether it can seek, its length, and the points around a time.
public interface SeekSource {
    boolean isSeekable();

    long getDurationUs();

    SeekRange seekPoints(long timeUs);
}
