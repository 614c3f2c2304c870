package com.bytedance.sdk.openadsdk.core;

import android.text.TextUtils;

import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.cache.PostRequest2;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdLoadInfo;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.report.ReportResponse;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * The SDK's log server API (AppContext.getNetApi): posts the event engine's batches through the SDK's request client.
 * The paths and the tag header's name are this class's own (none stands in the tree).
 *
 * @param <T> the kind of event the batches are made of
 */
public class AdInfo2<T> {

    /** A batch of ad events with the tags and session id the first event carries. */
    public ReportResponse uploadEvents(JSONObject body, List<String> tags, String sessionId) {
        PostRequest2 request = ImageManager.getInstance().getRequestClient().newPostRequest();
        request.setUrl(AdUtils.buildApiUrl("/events"));
        if (tags != null && !tags.isEmpty()) {
            request.putHeader("X-Event-Tags", TextUtils.join(",", tags));
        }
        if (!TextUtils.isEmpty(sessionId)) {
            request.putHeader("Cookie", sessionId);
        }
        return send(request, body);
    }

    /** A batch of the SDK's own reports. */
    public ReportResponse uploadStats(JSONObject body) {
        PostRequest2 request = ImageManager.getInstance().getRequestClient().newPostRequest();
        request.setUrl(AdUtils.buildApiUrl("/stats"));
        return send(request, body);
    }

    private static ReportResponse send(PostRequest2 request, JSONObject body) {
        request.setJsonBody(body);
        CacheResponse response = request.execute();
        if (response == null) {
            return new ReportResponse(false, 0, "", true);
        }
        int code = response.getCode();
        return new ReportResponse(response.isSuccess(), code, response.getMessage(), !response.isSuccess() && (code == 0 || code >= 500));
    }

    /** The listener of an ad load: a status (code and message) or the loaded ads. */
    public interface LoadResult {
        void notifyStatus(int status, String message);

        void notifyResult(AdList adList, AdLoadInfo result);
    }

    /** A server answer out of its envelope (type and content, as CryptHelper reads them); null when it can't be opened. */
    public JSONObject unwrap(JSONObject response) {
        String content = CryptHelper.decrypt(response.optInt(com.StringDecoder.d(702), -1), response.optString(com.StringDecoder.d(710)));
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }
}
