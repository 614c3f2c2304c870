/*
 * Extends AdInfoRequest to send a source's extras JSON to the terms URL and to merge the inherited
 * extraInfo into the server reply. getJsonParams adds the extras under one key on top of the
 * parent's parameters. parseResponse returns the reply with extraInfo nested as a new JSONObject,
 * or null when the reply is not a JSONObject or the merge throws.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.ExtraSource;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraReport extends AdInfoRequest {
    private static final String TAG = "uu";
    JSONObject extras;

    public ExtraReport(Context context, ExtraSource source) {
        super(context, source);
        // The extras are read once, here, so later changes to the source are not picked up.
        extras = source.getExtras();
    }

    @Override public String getUrl() { return UrlConfig.getInstance().getTermsUrl(); }

    @Override public Object parseResponse(Object data) {
        try {
            if (data instanceof JSONObject) {
                JSONObject json = (JSONObject) data;
                // extraInfo is added only when non-null; otherwise the reply goes back unchanged.
                if (extraInfo != null) { json.put(StringDecoder.d(32100), new JSONObject(extraInfo)); }
                return json;
            }
        } catch (Exception e) {  }
        return null;
    }

    @Override public void onFailure(AdError error) {  }

    @Override public JSONObject getJsonParams() {
        JSONObject json = super.getJsonParams();
        // A JSONException leaves the parent's parameters unchanged and still returns them.
        try { json.put(StringDecoder.d(32108), extras); } catch (JSONException e) {  }
        return json;
    }
}
