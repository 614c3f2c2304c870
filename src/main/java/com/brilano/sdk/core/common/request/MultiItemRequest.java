/*
 * Uploads a list of RequestItemResult records to the report URL as a gzipped, signed JSON body.
 * getJsonParams() combines base parameters, signed base fields, stored SdkCore parameters and the
 * fields added by BaseRequest.fillParams. buildSignature() adds each item's own code to its JSON,
 * encodes the parameters and items, and hashes them with the app key. Retries on a response code
 * are turned off, while getRetryCount() still returns 6. On failure the number of items is
 * reported.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.report.batch.event.item.model.RequestItemResult;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.HexEncoder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import runtime.helpers.MapHelper;
import evbelor.vfito.StringBuilderAppender;

public class MultiItemRequest extends HttpLoader {
    private static final String TAG = "wm";
    private String appId;
    private String appKey;
    private Context context;
    /**
     * Used only when items is null.
     */
    private RequestItemResult item;
    private List<RequestItemResult> items;
    private int type;

    public MultiItemRequest(Context context, int i, List<RequestItemResult> list) {
        this.context = context;
        this.type = i;
        this.appId = SdkCore.getInstance().getAppId();
        this.appKey = SdkCore.getInstance().getAppKey();
        this.items = list;
    }

    /**
     * Writes the item's own code into its JSON under the same key that the other request classes
     * use for their wrap flag.
     */
    private static void putCode(JSONObject jsonObject, int code) {
        if (jsonObject != null) {
            try {
                jsonObject.put(StringDecoder.d(6216), code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int getRequestMethod() {
        return 1;
    }

    @Override
    public final Object parseResponse(Object obj) {
        return obj;
    }

    @Override
    public final void onFailure(AdError adError) {
        int count;
        List<RequestItemResult> list = this.items;
        if (list != null) {
            count = list.size();
        } else {
            count = 1;
        }
        AdReporter.reportPlacementOnly(StringDecoder.d(16982), adError.getPlatformCode(), adError.getPlatformMSG(), UrlConfig.getInstance().getReportUrl(), null, String.valueOf(count), StringDecoder.d(1183), null);
    }

    @Override
    public final boolean isAsync() {
        return true;
    }

    @Override
    public final boolean shouldRetryOnCode(int code) {
        return false;
    }

    @Override
    public final int getRetryCount() {
        return 6;
    }

    @Override
    public final String getUrl() {
        return UrlConfig.getInstance().getReportUrl();
    }

    @Override
    public final Map<String, String> getHeaders() {
        return MapHelper.of(StringDecoder.d(6218), StringDecoder.d(6219), StringDecoder.d(701), StringDecoder.d(6220));
    }

    @Override
    public final byte[] getBody() {
        return HttpLoader.gzip(buildSignature());
    }

    @Override
    public final String getRequestBodyString() {
        return this.appId;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final String getPath() {
        return this.appKey;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final JSONObject getJsonParams() {
        JSONObject params = super.getJsonParams();
        JSONObject signedJson = super.getSignedJson();
        try {
            params.put(StringDecoder.d(4416), this.appId);
            params.put(StringDecoder.d(6263), this.type);
            Iterator<String> keys = signedJson.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                params.put(next, signedJson.opt(next));
            }
            // Stored values are stringified and null values skipped; the key is added only for a
            // non-empty map.
            Map<String, Object> map = SdkCore.getInstance().getStoredParamsMap();
            if (map != null) {
                try {
                    if (map.size() > 0) {
                        JSONObject stored = new JSONObject();
                        for (String str : map.keySet()) {
                            Object obj = map.get(str);
                            if (obj != null) {
                                stored.put(str, obj.toString());
                            }
                        }
                        params.put(StringDecoder.d(6221), stored);
                    }
                } catch (Throwable ignored) {
                }
            }
            // Runs after the stored map, so its fields can overwrite any key set above it.
            BaseRequest.fillParams(params);
        } catch (JSONException ignored) {
        }
        return params;
    }

    @Override
    public final String buildSignature() {
        JSONObject body = new JSONObject();
        String encodedParams = CommonUtil.encode(getJsonParams().toString());
        JSONArray array = new JSONArray();
        List<RequestItemResult> list = this.items;
        if (list != null) {
            for (RequestItemResult requestItemResult : list) {
                JSONObject itemJson = requestItemResult.toJson();
                // Items whose toJson() returns null are left out of the array entirely and not
                // counted in the signature.
                if (itemJson != null) {
                    putCode(itemJson, requestItemResult.getCode());
                    array.put(itemJson);
                }
            }
        } else {
            RequestItemResult single = this.item;
            if (single != null) {
                JSONObject itemJson = single.toJson();
                if (itemJson != null) {
                    putCode(itemJson, this.item.getCode());
                    array.put(itemJson);
                }
            }
        }
        String encodedItems = CommonUtil.encode(array.toString());
        // The signature is a hash over the app key, the encoded params and the encoded items
        StringBuilder sb = new StringBuilder();
        // Signature input is the app key, a separator, the encoded params, a separator and the
        // encoded items; changing any part changes the hash.
        StringBuilderAppender.appendAll(sb, this.appKey, StringDecoder.d(6231), encodedParams, StringDecoder.d(6232));
        String signature = HexEncoder.hash(sb.append(encodedItems).toString());
        try {
            body.put(StringDecoder.d(6233), encodedParams);
            body.put(StringDecoder.d(184), encodedItems);
            body.put(StringDecoder.d(6213), StringDecoder.d(2839));
            body.put(StringDecoder.d(6215), signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    public final void prepare() {
    }
}
