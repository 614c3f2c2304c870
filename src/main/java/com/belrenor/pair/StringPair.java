/*
 * Immutable pair of two possibly null strings with value equality, consistent with its hash code.
 */
package com.belrenor.pair;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.text.StringFormatter;

public final class StringPair {

    public final String first;

    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StringPair stringPair = (StringPair) o;
        // TextUtils.equals treats two nulls as equal, which matches hashCode giving a null member
        // 0.
        return TextUtils.equals(first, stringPair.first) && TextUtils.equals(second, stringPair.second);
    }

    @Override
    public final int hashCode() {
        int result = first != null ? first.hashCode() : 0;
        // Uses the usual 31 multiplier; a pair of two nulls hashes to 0, and ("a", null) hashes to
        // 31 * 97 = 3007.
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Wraps the two values between decoded delimiters; a null first value is appended as the
        // text null.
        return StringFormatter.appendAndBuild(new StringBuilder(StringDecoder.decode(17851)).append(first).append(StringDecoder.decode(17852)), second, StringDecoder.decode(824));
    }
}
