/*
 * Builds a gzipped, signed upload of named events for the SDK's HTTP loader. The loader calls
 * getBody, which calls buildSignature; that in turn calls getJsonParams for the common fields and
 * adds one entry per event name. The app id and key are read from SdkCore once, in the
 * constructor, and are reused by the body, the signature and the string accessors. The target URL
 * is resolved separately in getUrl from the host mode, DomainManager and the app's stored config.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.text.TextUtils;

import bridge.calls.MapFactory;

import com.SigL360;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.control.ConfigKeys.RequestKeys;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.domain.DomainManager;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.sysinfo.ResourceMonitor;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.DeviceInfo2;
import com.brilano.sdk.core.common.util.HexEncoder;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that uploads a batch of named events, signed with the app key.
 */
public class EventReport extends HttpLoader {
    private static final String TAG = "mm";
    private Context context;
    private String appId;
    private String appKey;
    private List<String> names;
    private long timestamp;
    private int requestType;
    boolean flag = false;

    /**
     * The name list is stored by reference, not copied, so changes made by the caller before the
     * body is built show up in the upload. The same timestamp is stamped on every event in the
     * batch.
     */
    public EventReport(Context context, int type, List<String> name, long timestamp) {
        this.context = context;
        this.requestType = type;
        this.names = name;
        this.appId = SdkCore.getInstance().getAppId();
        this.appKey = SdkCore.getInstance().getAppKey();
        this.timestamp = timestamp;
    }

    /**
     * Writes the value under one fixed key. A null object is ignored, and a JSONException is
     * printed rather than thrown.
     */
    private static void putInt(JSONObject jsonObject, int value) {
        if (jsonObject != null) {
            try {
                jsonObject.put(SigL360.d(6216), value);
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
    public final Object parseResponse(Object responseData) {
        return responseData;
    }

    @Override
    public final void onFailure(AdError error) {
    }

    @Override
    public final boolean shouldRetryOnCode(int code) {
        return false;
    }

    @Override
    public final String getUrl() {
        UrlConfig.getInstance();
        // If no config is stored for the app, this can be null; the default host is then used
        // unchanged.
        ConfigResult config = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());

        String baseUrl = UrlConfig.isTestMode() ? RequestKeys.EVENT_REPORT_TEST_HOST : RequestKeys.EVENT_REPORT_HOST;
        baseUrl = DomainManager.getInstance().resolveUrlWithType(baseUrl, SigL360.d(5656));
        String path = "";
        if (config != null) {
            path = config.getReportUrl();
        }
        // a configured report url either replaces the default one or is merged into it
        if (!TextUtils.isEmpty(path)) {
            // A path with this prefix replaces the resolved host entirely, with a fixed suffix
            // appended. Any other non-empty path is merged into the resolved host instead.
            if (path.startsWith(SigL360.d(4476))) {
                baseUrl = path + SigL360.d(6217);
            } else {
                baseUrl = ResourceUtils.mergeUrl(baseUrl, path);
            }
        }

        return baseUrl;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = MapFactory.of(SigL360.d(6218), SigL360.d(6219), SigL360.d(701), SigL360.d(6220));
        return headers;
    }

    @Override
    public final byte[] getBody() {
        String gzipObject = buildSignature();
        // The signed JSON text is compressed, so the body is the gzip of exactly what
        // buildSignature returns.
        return HttpLoader.gzip(gzipObject);
    }

    @Override
    public final String getRequestBodyString() {
        return appId;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final String getPath() {
        return appKey;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final JSONObject getJsonParams() {
        // The signed fields are copied over the parent's common params key by key. Where a key
        // appears in both, the signed value wins.
        JSONObject jsonObject = super.getJsonParams();
        JSONObject signedJson = super.getSignedJson();
        Map<String, Object> params;
        try {
            jsonObject.put(SigL360.d(4416), appId);

            Iterator<String> keys = signedJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                jsonObject.put(key, signedJson.opt(key));
            }
            params = SdkCore.getInstance().getStoredParamsMap();
        } catch (JSONException e) {
            // If a put fails here, the partly filled object is returned and the stored params are
            // skipped.
            return jsonObject;
        }
        try {
            // A null or empty stored map adds no nested object. Null values are dropped, and every
            // other value is stored as its toString text.
            if (params != null && params.size() > 0) {
                JSONObject params_data = new JSONObject();
                Set<String> set = params.keySet();
                Iterator<String> it = set.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    Object object = params.get(key);
                    if (object != null) {
                        params_data.put(key, object.toString());
                    }
                }
                jsonObject.put(SigL360.d(6221), params_data);
            }
        } catch (Throwable ignored) {
            // stored params are optional; the common params are still returned
        }
        return jsonObject;
    }

    @Override
    public final String buildSignature() {
        JSONObject result = new JSONObject();
        try {
            // common
            String encodeCommon = CommonUtil.encode(getJsonParams().toString());
            // extra
            JSONArray events = new JSONArray();
            // A null or empty list still produces an encoded and signed "[]" event payload.
            if (names != null && !names.isEmpty()) {
                for (String name : names) {
                    JSONObject tmp = new JSONObject();
                    // Device state, usage and memory are sampled again for each name, so events in
                    // one batch can carry different snapshots. Each nested object is stored as a
                    // JSON string, not as a nested object.
                    JSONObject deviceObj = new JSONObject();
                    deviceObj.put(SigL360.d(6222), DeviceInfo2.getDeviceState());
                    deviceObj.put(SigL360.d(6223), ResourceMonitor.getInstance().getUsageInfo());
                    JSONObject memoObj = new JSONObject();
                    memoObj.put(SigL360.d(6224), ResourceMonitor.getInstance().getMemoryInfo());
                    JSONObject actionObj = new JSONObject();
                    actionObj.put(SigL360.d(6225), name);
                    tmp.put(SigL360.d(6226), timestamp);
                    tmp.put(SigL360.d(6227), SdkCore.getInstance().getStartTime());
                    tmp.put(SigL360.d(6228), deviceObj.toString());
                    tmp.put(SigL360.d(6229), memoObj.toString());
                    tmp.put(SigL360.d(6230), actionObj.toString());
                    events.put(tmp);
                }
            }
            String encodeEvent = CommonUtil.encode(events.toString());
            // The digest covers the app key followed by both encoded payloads, joined by fixed
            // separators, so the server can check it only with the same key and the same order.
            String sign = HexEncoder.digest(appKey + SigL360.d(6231) + encodeCommon + SigL360.d(6232) + encodeEvent);
            result.put(SigL360.d(6233), encodeCommon);
            result.put(SigL360.d(184), encodeEvent);
            result.put(SigL360.d(6213), SigL360.d(2839));
            result.put(SigL360.d(6215), sign);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    public final int getRetryCount() {
        // Up to six attempts are made in total, but shouldRetryOnCode returns false for every
        // code.
        return 6;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final boolean isAsync() {
        // The request runs asynchronously, and onFailure ignores errors, so the caller is never
        // told whether the upload failed.
        return true;
    }
}
