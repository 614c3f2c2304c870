package com.fyber.inneractive.sdk.model.vast;

/** The three remote VAST values of a unit. */
public final class VastCreative {
    public final String first;
    public final String second;
    public final String third;

    public VastCreative(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
