/*
 * A plain mutable holder of a count, a time value and a level; toString prints them in that order
 * and closes with a brace.
 */
package com.belrenor.adcache;

import com.StringDecoder;

import evbelor.vfito.StringFormatter;

public final class PollState {
    public int count;
    public long timeMillis;
    public int level;
    @Override
    public final String toString() {
        return StringFormatter.appendAndBuild(new StringBuilder(StringDecoder.decode(32297)).append(this.count).append(StringDecoder.decode(32298)).append(this.timeMillis).append(StringDecoder.decode(32296)), this.level, '}');
    }
}
