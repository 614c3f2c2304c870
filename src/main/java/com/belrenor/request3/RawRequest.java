/*
 * Replays a stored HistoryEntry. Its content string is parsed as a JSON object whose keys become
 * headers, and its payload is parsed as the JSON body. The body is gzipped when the content
 * contains a certain marker and sent as plain bytes otherwise. Priority and app name come straight
 * from the entry.
 */
package com.belrenor.request3;

import com.StringDecoder;
import com.belrenor.events.HistoryEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class RawRequest extends BaseRequest {
    public final HistoryEntry responseInfo;
    public final boolean compressed;

    public RawRequest(HistoryEntry responseInfo, boolean compressed) {
        this.responseInfo = responseInfo;
        this.compressed = compressed;
    }

    @Override
    public Map getHeaders() {
        String content = responseInfo.content;
        Map headers = new HashMap();
        try {
            // If content is null or not a JSON object, the parse throws and an empty header map is
            // returned. Values become strings through optString.
            JSONObject jsonObject = new JSONObject(content);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                headers.put(key, jsonObject.optString(key));
            }
        } catch (Exception e) {
        }
        return headers;

    }

    @Override
    public byte[] getBodyBytes() {
        try {
            // The gzip choice is a plain substring test on the raw content, so the marker counts
            // wherever it appears.
            boolean isDeflate = responseInfo.content != null && responseInfo.content.contains(StringDecoder.d(6219));
            JSONObject object = null;
            try {
                object = new JSONObject(responseInfo.payload);
                // compressed only adds a field set to 1 to the body and does not choose gzip.
                if (compressed) {
                    object.put(StringDecoder.d(6216), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isDeflate) {
                // In both branches, an unparsable payload gives an empty array rather than null.
                return object != null ? BaseRequest.gzipCompress(object.toString()) : new byte[0];
            } else {
                return object != null ? object.toString().getBytes() : new byte[0];
            }
        } catch (Throwable e) {
            return new byte[0];
        }
    }


    @Override
    public int getPriority() {
        return responseInfo.priority;
    }

    @Override
    public String getAppName() {
        return responseInfo.appName;
    }
}
