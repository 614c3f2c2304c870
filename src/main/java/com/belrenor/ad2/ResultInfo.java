/*
 * Plain holder for a named result with a code, timestamp, flag, count and arbitrary payload;
 * toString writes each field after a decoded separator in declaration order.
 */
package com.belrenor.ad2;

import com.StringDecoder;

import support.text.CharSuffixAppender;

public final class ResultInfo {
    
    public String name;
    public int code;
    public long timestamp;
    public boolean flag;
    public int count;
    public Object payload;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(16608));
        sb.append(name);
        sb.append(StringDecoder.decode(16609));
        sb.append(code);
        sb.append(StringDecoder.decode(16610));
        sb.append(timestamp);
        sb.append(StringDecoder.decode(16611));
        sb.append(flag);
        sb.append(StringDecoder.decode(16612));
        sb.append(count);
        sb.append(StringDecoder.decode(16613));
        // The payload is appended last by the helper, with the closing brace passed as a char
        // rather than as a decoded string.
        return CharSuffixAppender.finishWithObject(sb, payload, '}');
    }
}
