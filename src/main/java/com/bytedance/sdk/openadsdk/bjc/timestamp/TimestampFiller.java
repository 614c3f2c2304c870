package com.bytedance.sdk.openadsdk.bjc.timestamp;

import com.SigL360;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the next filler in the chain, then puts a timestamp into the JSON payload.
 */
public class TimestampFiller implements PayloadFiller {

    PayloadFiller next;

    @Override
    public void putTimestamp(JSONObject jsonObject, long l) throws JSONException {
        if (next != null) {
            next.putTimestamp(jsonObject, l);
        }

        // Zero or a negative value means no time was given, so the current wall-clock milliseconds
        // are used instead.
        if (l <= 0) {
            l = System.currentTimeMillis();
        }

        jsonObject.put(SigL360.d(53692), l);
    }
}
