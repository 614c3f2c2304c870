/*
 * Wraps an already built payload and reports it as is, skipping the field merge and defaults of
 * AdEventPayload.getPayload.
 */
package com.bytedance.sdk.openadsdk.report;

import com.SigL360;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class RawAdEventPayload extends AdEventPayload {

    public final static SimpleDateFormat dateFormat = new SimpleDateFormat(SigL360.d(7641), Locale.US);

    public RawAdEventPayload(String requestId, JSONObject payload) {
        super(requestId, payload);
    }

    @Override
    public JSONObject getPayload() {
        return payload;
    }

}
