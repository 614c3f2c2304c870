/*
 * Posts a signed JSON request to the log URL from UrlConfig, carrying the base loader's
 * parameters, the app id, the SDK's stored parameters and a source type fixed at construction.
 * getBody calls getRequestBodyString, which encodes the getJsonParams output with
 * CommonUtil.encode and signs the app key, encoded params, ad unit id and source type. It also
 * supplies a fixed user agent, a request key and a one-entry list of sign keys to the base loader.
 * On failure, an error whose code matches one constant is reported at once; any other error is
 * retried once after 5 s with the same listener, and a second failure is reported.
 */
package com.brilano.sdk.core.common.request2;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.request.HttpLoader;
import com.brilano.sdk.core.common.request.LoadListener;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.Schedulers2;
import com.brilano.sdk.core.common.util.SignUtil;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import support.helpers.MapFactory;
import evbelor.vfito.StringBuilderAppender;
import evbelor.vfito.StringListFactory;

public final class PlacementRequest extends HttpLoader {
    private Context context;
    private String appId;
    private String appVersion;
    /**
     * Source type given at construction; it is sent as its own body field and is the last part of
     * the signed string.
     */
    private int sourceType;
    private AdRequestPayload listener3;
    private PlacementConfig adInfo;
    private String requestId;
    private String scene;
    private String adUnitId;

    /**
     * Set on the first retryable failure so that at most one retry is made before the failure is
     * reported.
     */
    boolean retried = false;

    public PlacementRequest(Context context, int i, String adUnitId, AdRequestPayload _listener, PlacementConfig _adInfo, String _requestId, String _scene) {
        this.context = context;
        this.appId = SdkCore.getInstance().getAppId();
        // appVersion holds the SDK core's app key; it is returned as the path and starts the
        // signed string.
        this.appVersion = SdkCore.getInstance().getAppKey();
        this.sourceType = i;
        this.listener3 = _listener;
        this.adInfo = _adInfo;
        this.requestId = _requestId;
        this.scene = _scene;
        this.adUnitId = adUnitId;
    }

    @Override
    public final int getRequestMethod() {
        return 1;
    }

    @Override
    public final Object parseResponse(Object s) {
        // The raw response object is passed on without parsing.
        return s;
    }

    @Override
    public final void onFailure(AdError error) {
        // Any exception raised while reporting or scheduling the retry is swallowed, so failure
        // handling never throws back into the loader.
        try {
            // Errors with this code are reported without a retry.
            if (StringDecoder.d(6207).equals(error.getCode())) {
                AdReporter.reportAdRequestPair(StringDecoder.d(16718), requestId, scene, listener3, adInfo, error.getPlatformCode(), error.getPlatformMSG());
            } else {
                if (retried) {
                    AdReporter.reportAdRequestPair(StringDecoder.d(16718), requestId, scene, listener3, adInfo, error.getPlatformCode(), error.getPlatformMSG());
                }else {
                    // retry once after a delay
                    retried = true;
                    Schedulers2.TaskExecutor.getInstance().executeDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // The retry reuses the listener of the original load, read from the
                            // inherited field through getBaseResult.
                            PlacementRequest.this.load(0, PlacementRequest.getBaseResult(PlacementRequest.this));
                        }
                    }, 5000L);
                }
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final String getUrl() {
        UrlConfig.getInstance();
        // getLogUrl is static, so the instance returned on the previous line is unused.
        return UrlConfig.getLogUrl();
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Same two fixed header pairs as the other request type, built from alternating keys and
        // values.
        return MapFactory.create(StringDecoder.d(6218), StringDecoder.d(6219), StringDecoder.d(701), StringDecoder.d(6220));
    }

    @Override
    public final byte[] getBody() {
        return encodeBody(this.getRequestBodyString());
    }

    @Override
    public final String getAppId() {
        return this.appId;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final String getPath() {
        return this.appVersion;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final JSONObject getJsonParams() {
        JSONObject requestData = super.getJsonParams();
        // The base JSON params are merged into the request params, and a key present in both takes
        // the base value.
        JSONObject extraData = super.getBaseJsonParams();
        Map<String, Object> comParows;

        try {
            //add appid
            requestData.put(StringDecoder.d(4416), this.appId);

            Iterator<String> it = extraData.keys();
            while (it.hasNext()) {
                String key = it.next();
                requestData.put(key, extraData.opt(key));
            }

            //get stored params
            comParows = SdkCore.getInstance().getStoredParamsMap();
        } catch (JSONException e) {
            // Only a JSONException stops early here, returning the params without stored params; a
            // runtime exception from getStoredParamsMap propagates to the caller.
            return requestData;
        }

        try {
            //add stored params
            if (null != comParows && comParows.size() > 0) {
                // Stored params go into one nested object with every value converted to a string;
                // null values are skipped, and the object is added only when the map has entries.
                JSONObject c = new JSONObject();

                for (String key : comParows.keySet()) {
                    Object value = comParows.get(key);
                    if (null != value) {
                        c.put(key, value.toString());
                    }
                }
                requestData.put(StringDecoder.d(6221), c);
            }

        } catch (Throwable th) {
        }
        return requestData;
    }

    @Override
    public final String getRequestBodyString() {
        JSONObject jSONObject = new JSONObject();
        // The params are encoded rather than digested, and the encoded text is both sent and
        // signed.
        String str = CommonUtil.encode(this.getJsonParams().toString());
        StringBuilder sb = new StringBuilder();
        // Builds the first half of the signed string: app key, separator, encoded params and
        // another separator.
        StringBuilderAppender.appendAll(sb, this.appVersion, StringDecoder.d(16719), str, StringDecoder.d(6232));
        // Adds the ad unit id, a separator and the source type; e.g. with source type 3 the signed
        // string ends in the ad unit id, the separator and "3".
        String sign = SignUtil.sign(sb.append(this.adUnitId).append(StringDecoder.d(16720)).append(sourceType).toString());
        try {
            jSONObject.put(StringDecoder.d(6233), str);
            jSONObject.put(StringDecoder.d(16721), sourceType);
            jSONObject.put(StringDecoder.d(184), adUnitId);
            // The user agent field uses the same fixed constant that getUserAgent returns.
            jSONObject.put(StringDecoder.d(6213), StringDecoder.d(1378));
            jSONObject.put(StringDecoder.d(6215), sign);
        } catch (Exception e) {
            // If a put fails, the JSON built so far is still returned as the body.
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final RequestKey createRequestInfo() {
        return RequestKey.of(StringDecoder.d(16722));
    }

    @Override
    public final String getUserAgent() {
        // A fixed user agent string replaces the one the base loader would otherwise supply.
        return StringDecoder.d(1378);
    }

    @Override
    public final List<String> getSignKeys() {
        // A one-entry list of sign keys for the base loader.
        return StringListFactory.create(StringDecoder.d(6262));
    }

    /**
     * Static accessor for the inherited listener field, used by the delayed retry runnable.
     */
    public static LoadListener getBaseResult(PlacementRequest request) {
        return request.listener;
    }
}
