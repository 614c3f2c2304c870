package com.ironsource.adqualitysdk.sdk.i;

/** One network's entry in the init's bookkeeping: its last state, and whether it is still starting. */
public final class ba {
    private final String ﾇ;
    private String ﾒ;
    private boolean ﻛ;

    public ba(String name) {
        this.ﾇ = name;
    }

    public final synchronized void ﻐ(String state, boolean busy) {
        this.ﾒ = state;
        this.ﻛ = busy;
    }

    /** The network's last state, e.g. "LOADED". */
    public final synchronized String ﾒ() {
        return ﾒ == null ? null : ﾇ + ": " + ﾒ;
    }

    public final synchronized boolean ﻛ() {
        return ﻛ;
    }
}
