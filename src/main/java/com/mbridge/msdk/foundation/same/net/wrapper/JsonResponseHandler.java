/*
 * Turns a JSON network response into one of two subclass callbacks, onDataReceived or
 * onErrorMessage. onSuccess sends each non-null response to the base class first, then to
 * dispatchResponse when responseData exists, or else straight to handleData. dispatchResponse
 * delivers an HTTP 204 as an empty object. handleData reads a status field: a missing status
 * passes the whole result through, 1 or 200 delivers the data object tagged with the request key,
 * and any other value becomes an error message. Transport failures reach onErrorMessage through
 * onError.
 */
package com.mbridge.msdk.foundation.same.net.wrapper;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import org.json.JSONObject;

public abstract class JsonResponseHandler extends com.mbridge.msdk.foundation.same.net.NetRequest2<JSONObject> {
    private static final String TAG = "d";

    public JsonResponseHandler() {
    }

    /**
     * The key stored here is later written into every successful data object by handleData.
     */
    public JsonResponseHandler(String key, String rke) {
        this.setKey(key);
        this.setRKE(rke);
    }

    /**
     * Reached only when responseData is non-null. A 204 response skips result parsing entirely.
     */
    private void dispatchResponse(final com.mbridge.msdk.foundation.same.net.NetResponse<JSONObject> response) {
        // 204 No Content is delivered as an empty object
        if (response.responseData.statusCode == 204) {
            onDataReceived(new JSONObject());
        } else {
            handleData(response);
        }
    }

    /**
     * Status is read with -9999 as the marker for a missing field. Example: no status field gives
     * -9999, so the raw result is delivered. A status of 500 reports the message field, or a
     * default text when that field is empty. A status of 1 or 200 takes the data path.
     */
    private void handleData(final com.mbridge.msdk.foundation.same.net.NetResponse<JSONObject> response) {
        if(response.result == null) {
            onErrorMessage(StringDecoder.d(96894));
            return;
        }
        int status = response.result.optInt(StringDecoder.d(2512), -9999);
        if (status == -9999) {
            onDataReceived(response.result);
        } else if (status != 1 && status != 200) {
            String errorMsg = response.result.optString(StringDecoder.d(2546));
            onErrorMessage(TextUtils.isEmpty(errorMsg) ? StringDecoder.d(96895) : errorMsg);
        } else {
            JSONObject data = response.result.optJSONObject(StringDecoder.d(184));
            try {
                if (data != null) {
                    // When the data object carries non-empty content, the content is converted by
                    // DensityUtils.convert. If the output parses as JSON it replaces data, and if
                    // parsing fails the original object is kept.
                    String content = data.optString(StringDecoder.d(5240));
                    if (!TextUtils.isEmpty(content)) {
                        String adData = DensityUtils.convert(content, StringDecoder.d(77164));
                        if (!TextUtils.isEmpty(adData)) {
                            try {
                                data = new JSONObject(adData);
                            } catch (Exception e) {
                                LogUtil2.error(TAG, e.getMessage(), e);
                            }
                        }
                    }
                }
                // A failure while tagging is logged and the data is still delivered. If the data
                // field is missing, onDataReceived receives null.
                if (data != null) {
                    data.put(StringDecoder.d(77202), getKey());
                }
            } catch (Exception e2) {
                LogUtil2.error(TAG, StringDecoder.d(96896), e2);
            }
            onDataReceived(data);
        }
    }

    public abstract void onDataReceived(JSONObject ofValue);

    public abstract void onErrorMessage(String str);

    @Override
    public void onError(com.mbridge.msdk.foundation.same.net.exception.NetException e) {
        LogUtil2.error(TAG, new StringBuilder(StringDecoder.d(15380)).append(e.errorCode).toString());
        onErrorMessage(com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages.getErrorMessage(e));
    }

    @Override
    public void onSuccess(final com.mbridge.msdk.foundation.same.net.NetResponse<JSONObject> response) {
        // A null response is reported as an error, and the base class is not called.
        if (response == null) {
            onErrorMessage(StringDecoder.d(53221));
            return;
        }
        // Runs before responseData is checked, so the base class sees every non-null response.
        super.onSuccess(response);
        // Without responseData there is no HTTP status to check, so the result is parsed directly.
        if(response.responseData == null) {
            handleData(response);
        } else {
            dispatchResponse(response);
        }
    }
}
