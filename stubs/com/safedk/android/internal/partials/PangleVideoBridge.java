// Stand-in for SafeDK's instrumentation bridge (not served): the wrapped constructor, done plainly.
package com.safedk.android.internal.partials;

import org.json.JSONException;
import org.json.JSONObject;

public final class PangleVideoBridge {
    private PangleVideoBridge() {
    }

    public static JSONObject jsonObjectInit(String json) throws JSONException {
        return new JSONObject(json);
    }
}
