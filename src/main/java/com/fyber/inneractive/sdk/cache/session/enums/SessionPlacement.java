package com.fyber.inneractive.sdk.cache.session.enums;

/** The placement kind a session type counts. */
public enum SessionPlacement {
    BANNER("banner"), RECTANGLE("rectangle"), INTERSTITIAL("interstitial"), REWARDED("rewarded");

    private final String value;

    SessionPlacement(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
