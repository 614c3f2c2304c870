package com.mbridge.msdk.foundation.tools;

/** The web host the setting server names for the app (the same value the app setting keeps as its web host). */
public class g0 {
    private static final g0 INSTANCE = new g0();
    private volatile String host;

    public static g0 a() {
        return INSTANCE;
    }

    public void a(String host) {
        this.host = host;
    }
}
