package com.fyber.inneractive.sdk.rtb.data.types;

/** The kinds of ad markup a bid answers with, by the value they are sent as. */
public enum AdMarkupType {
    VAST_2_0(1), VAST_2_0_WRAPPER(2);

    private final int value;

    AdMarkupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
