/*
 * Sends a batch of AdRequestJson entries to a reporting endpoint as one gzipped, signed JSON body.
 * getJsonParams() builds the shared parameters from the base class, the signed base fields and
 * SdkCore's stored parameter map. buildSignature() encodes those parameters and the item array
 * separately, hashes the app key with both, and packs the four fields into one object that
 * getBody() compresses. The URL is the single item's request URL when one is set, otherwise the
 * report URL from UrlConfig. On failure the size of the batch is reported.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.AdRequestJson;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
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

public class BatchRequest2 extends HttpLoader {
    private static final String TAG = "vy";
    /**
     * When this list is non-null it is always used and the single item is ignored.
     */
    private List<AdRequestJson> items;
    /**
     * Used only when items is null, both for the body and for choosing the URL.
     */
    private AdRequestJson item;
    private String appId;
    private Context context;
    private String appKey;
    /**
     * When true, every item JSON gets an extra flag set to 1 before encoding; it starts as false.
     */
    boolean enableWrap = false;
    /**
     * One of the TYPE_ codes, sent as-is in the parameters.
     */
    private int type;

    public BatchRequest2(Context context, int i, List<AdRequestJson> list) {
        this.context = context;
        this.type = i;
        // App id and key are read once from SdkCore; the key is also the first part of the
        // signature input.
        this.appId = SdkCore.getInstance().getAppId();
        this.appKey = SdkCore.getInstance().getAppKey();
        this.items = list;
    }

    private void applyWrap(JSONObject jsonObject) {
        if (this.enableWrap && jsonObject != null) {
            try {
                jsonObject.put(StringDecoder.d(6216), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_18 = 18;
    public static final int TYPE_19 = 19;
    public static final int TYPE_20 = 20;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;
    public static final int TYPE_25 = 25;
    public static final int TYPE_26 = 26;
    public static final int TYPE_27 = 27;
    public static final int TYPE_28 = 28;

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
        int i;
        List<AdRequestJson> list = this.items;
        if (list != null) {
            i = list.size();
        } else {
            i = 1;
        }
        AdReporter.reportPlacementOnly(StringDecoder.d(16982), adError.getPlatformCode(), adError.getPlatformMSG(), getUrl(), null, String.valueOf(i), StringDecoder.d(1183), null);
    }

    @Override
    public final boolean isAsync() {
        return true;
    }

    @Override
    public final int getRetryCount() {
        return 6;
    }

    @Override
    public final String getUrl() {
        AdRequestJson adRequestJson = this.item;
        if (adRequestJson != null) {
            return adRequestJson.request.url;
        }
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
            Map<String, Object> map = SdkCore.getInstance().getStoredParamsMap();
            try {
                // Stored values are sent as strings and null values are dropped; an empty or null
                // map adds no key, and errors here are ignored.
                if (map != null && map.size() > 0) {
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
        } catch (JSONException ignored) {
        }
        return params;
    }

    @Override
    public final String buildSignature() {
        JSONObject body = new JSONObject();
        String encodedParams = CommonUtil.encode(getJsonParams().toString());
        JSONArray array = new JSONArray();
        List<AdRequestJson> list = this.items;
        // A null list with no single item yields an empty array, which is still encoded and
        // signed.
        if (list != null) {
            for (AdRequestJson adRequestJson : list) {
                JSONObject itemJson = adRequestJson.toJson();
                applyWrap(itemJson);
                array.put(itemJson);
            }
        } else {
            AdRequestJson single = this.item;
            if (single != null) {
                JSONObject itemJson = single.toJson();
                applyWrap(itemJson);
                array.put(itemJson);
            }
        }
        String encodedItems = CommonUtil.encode(array.toString());
        // The signature is a hash over the app key, the encoded params and the encoded items
        StringBuilder sb = new StringBuilder();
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
