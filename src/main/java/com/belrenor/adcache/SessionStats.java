/*
 * A plain mutable holder of a count, an index, a time value and a level; toString prints them in
 * that order and closes with a brace.
 */
package com.belrenor.adcache;

import com.StringDecoder;

import evbelor.vfito.StringFormatter;

public final class SessionStats {
    public int count;
    public long timeMillis;
    public int level;
    public int index;
    @Override
    public final String toString() {
        return StringFormatter.appendAndBuild(new StringBuilder(StringDecoder.decode(32294)).append(this.count).append(StringDecoder.decode(32295)).append(this.index).append(StringDecoder.decode(12908)).append(this.timeMillis).append(StringDecoder.decode(32296)), this.level, '}');
    }
}
