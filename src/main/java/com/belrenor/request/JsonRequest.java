/*
 * Accepts a successful response only if its text parses as a JSON object with a non-empty data
 * field, and gives the listener the parsed JSONObject. A null result fails with -10001, a missing
 * or empty field with -10002, and a parse error with -99999; all three use the same content text.
 */
package com.belrenor.request;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.request3.AppInfoRequest;

import org.json.JSONObject;

/**
 * 响应数据解析请求实现，将结果解析为JSON并校验字段
 */
public final class JsonRequest extends BaseRequest {

    /**
     * 创建JSON接口调用请求
     */
    public JsonRequest(AdRequestInfo requestInfo) {
        super(new AppInfoRequest(requestInfo));
    }

    /**
     * 处理JSON响应结果
     */
    @Override
    public final void deliverSuccess(int callbackToken, Object response) {
        // A null result comes, for example, from a 201 or 204 response, where deliverResponse
        // passes wrapResult(null).
        if (response == null) {
            fail(callbackToken, HTTP_CODE_PRECONDITION_FAILED_,
                    StringDecoder.decode(16981),
                    LocaleResolver.resolveCode(StringDecoder.decode(16930), StringDecoder.decode(16981)));
            return;
        }

        JSONObject json;
        try {
            json = new JSONObject(response.toString());
            // For example, {"x":1} parses but has an empty data field, so it fails with -10002.
            String data = json.optString(StringDecoder.decode(184));
            if (TextUtils.isEmpty(data)) {
                fail(callbackToken, HTTP_CODE_BIZ_ERROR_1,
                        StringDecoder.decode(16981),
                        LocaleResolver.resolveCode(StringDecoder.decode(16930), response.toString()));
                return;
            }
        } catch (Throwable ignored) {
            fail(callbackToken, HTTP_CODE_BIZ_ERROR_2,
                    StringDecoder.decode(16981),
                    LocaleResolver.resolveCode(StringDecoder.decode(16930), response.toString()));
            return;
        }

        // Repeats the base deliverSuccess steps with the parsed object, so the listener and the
        // recorded event both get the JSONObject, not the text.
        if (!finished) {
            finished = true;
            if (listener != null) {
                listener.onSuccess(callbackToken, json);
            }
            recordEvent(BaseRequest.HTTP_CODE_OK, json);
        }
    }
}
