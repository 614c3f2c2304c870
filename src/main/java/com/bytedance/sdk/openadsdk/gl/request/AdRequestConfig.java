/*
 * Creates ad requests through AdRequestFactory and holds a request id with its extras JSON; the
 * constructor of RequestInfo writes the advertising id into the device object inside those extras.
 */
package com.bytedance.sdk.openadsdk.gl.request;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.emh.adid.AdIdTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestConfig {

    public static AdRequest createRequest() {
        return AdRequestFactory.create();
    }

    public static class RequestInfo {
        public final String requestId;
        public final JSONObject extras;

        /**
         * extras must be non-null and is changed in place. If it holds a device object under the
         * same decoder index ReportBuilder uses for its device object, the id from AdIdTracker is
         * added to it. A JSONException skips the update.
         */
        public RequestInfo(String requestId, JSONObject extras) {
            this.requestId = requestId;
            this.extras = extras;
            String key = StringDecoder.d(10698);
            final JSONObject deviceInfo = extras.optJSONObject(key);
            if (deviceInfo != null) {
                try {
                    deviceInfo.put(StringDecoder.d(671), AdIdTracker.getInstance().awaitAdvertisingId());
                    extras.put(key, deviceInfo);
                } catch (JSONException e) {
                    // Ignore
                }
            }
        }
    }
}
