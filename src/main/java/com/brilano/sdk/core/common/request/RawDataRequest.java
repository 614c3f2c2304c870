/*
 * Replays an HTTP call fully described by a BusinessMeta record. The method comes from
 * businessType, the URL from userId, the headers from a JSON string in placement, and the body
 * from a JSON string in sceneId. The body is gzipped when the header string contains a fixed
 * marker, and by default carries an extra flag. Responses are discarded and failures are ignored.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.BusinessMeta;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class RawDataRequest extends HttpLoader {
    BusinessMeta config;
    boolean enableWrap = true;

    private RawDataRequest(BusinessMeta businessMeta) {
        this.config = businessMeta;
    }

    private void setEnableWrap(boolean enableWrap) {
        this.enableWrap = enableWrap;
    }

    private BusinessMeta getConfig() {
        return this.config;
    }

    @Override
    public final int getRequestMethod() {
        // The business type is passed straight through as the request method code.
        return this.config.businessType;
    }

    @Override
    public final Object parseResponse(Object obj) {
        return null;
    }

    @Override
    public final void onFailure(AdError adError) {
    }

    @Override
    public final boolean isAsync() {
        return true;
    }

    @Override
    public final String getUrl() {
        return this.config.userId;
    }

    @Override
    public final Map<String, String> getHeaders() {
        String str = this.config.placement;
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap.put(next, jsonObject.optString(next));
            }
        } catch (Exception ignored) {
        }
        return hashMap;
    }

    @Override
    public final byte[] getBody() {
        boolean compressed;
        String str = this.config.placement;
        JSONObject jsonObject = null;
        // The header JSON decides whether the body is sent gzipped
        if (str != null && str.contains(StringDecoder.d(6219))) {
            compressed = true;
        } else {
            compressed = false;
        }
        try {
            // A null or malformed scene id leaves jsonObject null, and the body becomes an empty
            // array.
            jsonObject = new JSONObject(this.config.sceneId);
            if (this.enableWrap) {
                jsonObject.put(StringDecoder.d(6216), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (compressed) {
            if (jsonObject != null) {
                return HttpLoader.gzip(jsonObject.toString());
            }
            return new byte[0];
        } else if (jsonObject != null) {
            // The plain body uses the platform default charset.
            return jsonObject.toString().getBytes();
        } else {
            return new byte[0];
        }
    }

    @Override
    public final String getRequestBodyString() {
        return null;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final String getPath() {
        return null;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final void prepare() {

    }
}
