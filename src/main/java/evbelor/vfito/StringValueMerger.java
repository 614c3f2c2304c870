/*
 * Starts a builder from first, merges second over it, and returns buildPartial's result without an
 * initialization check.
 */
package evbelor.vfito;

import com.explorestack.protobuf.StringValue;

/** Merge two StringValue proto */
public final class StringValueMerger {

    public static StringValue mergeStringValues(final StringValue first, final StringValue second) {
        return StringValue.newBuilder(first).mergeFrom(second).buildPartial();
    }
}
