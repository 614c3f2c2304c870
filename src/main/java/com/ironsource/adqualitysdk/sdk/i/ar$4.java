package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

/** The base of a config section: it keeps its section and hands out the section's JSON. */
public abstract class ar$4 {
    private ax ﻐ = new ax(null);

    protected final void ﾇ(ax config) {
        if (config != null) {
            this.ﻐ = config;
        }
    }

    protected final ax ゥ() {
        return ﻐ;
    }

    protected final JSONObject く() {
        return ﻐ.ﾇ();
    }
}
