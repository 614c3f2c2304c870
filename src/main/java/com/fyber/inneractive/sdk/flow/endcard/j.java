package com.fyber.inneractive.sdk.flow.endcard;

/** Names an end card loader in its log lines (a). */
public final class j {
    public final String a;

    public j(String name) {
        this.a = name;
    }
}
