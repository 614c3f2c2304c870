package com.fyber.inneractive.sdk.model.vast;

/** A companion's static resource: its creative type and url. */
public final class l {
    public final String a;
    public final String b;

    public l(String creativeType, String url) {
        this.a = creativeType;
        this.b = url;
    }
}
