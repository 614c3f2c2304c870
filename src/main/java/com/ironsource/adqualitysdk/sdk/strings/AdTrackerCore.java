package com.ironsource.adqualitysdk.sdk.strings;

import org.json.JSONObject;

/** A reader of a configuration section: it attaches to the section and reads its JSON. */
public abstract class AdTrackerCore {
    private AdSourceConfig source;

    protected final void attach(AdSourceConfig source) {
        this.source = source;
    }

    public final JSONObject getData() {
        return source != null ? source.getData() : new JSONObject();
    }
}
