/*
 * Sends one event string to an API endpoint as a JSON POST body. sendEvent gets the body from
 * buildEventJson, which pairs the caller's string and invoke time with two fixed key/value pairs.
 * It then hands the body to the shared request client with a retry count and a tag. The callback
 * does nothing on success. On failure it passes the request's URL to FailedUrlRecorder.
 */
package com.bytedance.sdk.openadsdk.core.events;

import com.StringDecoder;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.PostRequest2;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.FailedUrlRecorder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    /**
     * A JSONException from any put is swallowed, so the caller gets the object with whatever
     * fields were added before it.
     */
    private static JSONObject buildEventJson(String eventString, long invokeTime) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(185), StringDecoder.decode(75554));
            object.put(StringDecoder.decode(5425), eventString);
            object.put(StringDecoder.decode(13971), StringDecoder.decode(618));
            object.put(StringDecoder.decode(2735), invokeTime);
        } catch (JSONException e) {
        }
        return object;
    }

    public static void sendEvent(String eventString, long invokeTime) {
        JSONObject eventJson = buildEventJson(eventString, invokeTime);
        // The request client comes from the ImageManager singleton, so this request shares that
        // client with the rest of the code that uses it.
        PostRequest2 postRequest = ImageManager.getInstance().getRequestClient().newPostRequest();
        postRequest.setUrl(AdUtils.buildApiUrl(StringDecoder.decode(75555)));
        postRequest.setStringBody(eventJson.toString());
        postRequest.setRetryCount(6);
        postRequest.setTag(StringDecoder.decode(75556));
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(BaseRequest request, CacheResponse response) {
            }

            @Override
            public void onFailure(BaseRequest request, IOException exception) {
                exception.getMessage();
                // The URL is recorded only when the failing request is non-null.
                if (request != null) {
                    FailedUrlRecorder.record(request.getUrl());
                }
            }
        });
    }
}
