package com.explorestack.protobuf;

/**
 * Stand-in for the string wrapper message of the protobuf copy in the Appodeal/BidMachine SDKs
 * (com.explorestack.protobuf, not served): one string field, merged by proto3's rule that a
 * non-empty value replaces the one merged into.
 */
public final class StringValue {
    private final String value;

    private StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static Builder newBuilder(StringValue prototype) {
        return new Builder(prototype.value);
    }

    public static final class Builder {
        private String value;

        private Builder(String value) {
            this.value = value;
        }

        public Builder mergeFrom(StringValue other) {
            if (!other.value.isEmpty()) {
                value = other.value;
            }
            return this;
        }

        public StringValue buildPartial() {
            return new StringValue(value);
        }
    }
}
