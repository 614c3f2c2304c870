/*
 * Posts a signed JSON request built from the base loader's parameters, the app id and the SDK's
 * stored parameters. getBody calls getRequestBodyString, which calls getJsonParams, passes the
 * result through CommonUtil.digest and wraps it with the ad unit id, the user agent and a
 * signature over the app key, user agent, digest and ad unit id. The response is handed back
 * unparsed. On failure, an error whose code matches one constant is reported at once; any other
 * error is retried once after 5 s with the same listener, and a second failure is reported.
 */
package com.brilano.sdk.core.common.request2;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.request.HttpLoader;
import com.brilano.sdk.core.common.request.LoadListener;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.Schedulers2;
import com.brilano.sdk.core.common.util.SignUtil;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import support.helpers.MapFactory;

public final class AdSdkRequest extends HttpLoader {
    private final Context context;
    private final String appId;
    private final String appVersion;
    private final String placementId;
    private final String adUnitId;
    private final AdRequestPayload listener2;
    private final PlacementConfig adInfo;
    private final String requestId;
    private final String scene;
    /**
     * Set on the first retryable failure so that at most one retry is made; the next failure is
     * reported instead.
     */
    boolean retried = false;

    public AdSdkRequest(Context context, String placementId, String _adUnitId, AdRequestPayload _listener, PlacementConfig _adInfo, String _requestId, String _scene) {
        this.context = context;
        this.appId = SdkCore.getInstance().getAppId();
        // Despite its name, appVersion holds the SDK core's app key; it is returned as the path
        // and is the first part of the signed string.
        this.appVersion = SdkCore.getInstance().getAppKey();
        this.placementId = placementId;
        this.adUnitId = _adUnitId;
        this.listener2 = _listener;
        this.adInfo = _adInfo;
        this.requestId = _requestId;
        this.scene = _scene;
    }

    @Override
    public final void prepare() {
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
                AdReporter.reportAdRequestPair(StringDecoder.d(16715), requestId, scene, listener2, adInfo, error.getPlatformCode(), error.getPlatformMSG());
            } else {
                if (retried) {
                    AdReporter.reportAdRequestPair(StringDecoder.d(16715), requestId, scene, listener2, adInfo, error.getPlatformCode(), error.getPlatformMSG());
                } else {
                    // retry once after a delay
                    retried = true;
                    Schedulers2.TaskExecutor.getInstance().executeDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // The retry reuses the listener of the original load, read from the
                            // inherited field through getBaseResult.
                            AdSdkRequest.this.load(0, AdSdkRequest.getBaseResult(AdSdkRequest.this));
                        }
                    }, 5000L);
                }
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final String getUrl() {
        return this.placementId;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Two fixed header pairs built by MapFactory from alternating keys and values.
        return MapFactory.create(StringDecoder.d(6218), StringDecoder.d(6219), StringDecoder.d(701), StringDecoder.d(6220));
    }

    @Override
    public final byte[] getBody() {
        // The body is rebuilt from scratch on every call, so the signature always matches the
        // current parameters.
        return encodeBody(this.getRequestBodyString());
    }

    @Override
    public final String getAppId() {
        return appId;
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
        // No extra parameters are added beyond the JSON params.
        return null;
    }

    @Override
    public final org.json.JSONObject getJsonParams() {
        org.json.JSONObject requestData = super.getJsonParams();
        // The base JSON params are merged into the request params, and a key present in both takes
        // the base value.
        org.json.JSONObject extraData = super.getBaseJsonParams();
        Map<String, Object> comParows;

        try {
            //add appid
            requestData.put(StringDecoder.d(4416), this.appId);

            Iterator<String> it = extraData.keys();
            while (it.hasNext()) {
                String key = it.next();
                requestData.put(key, extraData.opt(key));
            }

            // get stored params
            comParows = SdkCore.getInstance().getStoredParamsMap();
        } catch (Exception e) {
            // If a put fails or reading the stored params throws, the params built so far are
            // returned without the stored-params object.
            return requestData;
        }

        try {
            // add stored params
            if (null != comParows && !comParows.isEmpty()) {
                // Stored params go into one nested object with every value converted to a string;
                // null values are skipped, and the object is added only when the map is non-empty.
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
        // getJsonParams is built once here, and its digested form is both sent and signed.
        String str = CommonUtil.digest(this.getJsonParams().toString());
        // The signed string joins app key, user agent, digest and ad unit id in this order with
        // fixed separators; the receiver has to rebuild it in the same order.
        String sign = SignUtil.sign(this.appVersion + StringDecoder.d(16716) + this.getUserAgent() + StringDecoder.d(16717) + str + StringDecoder.d(6232) + this.adUnitId);
        try {
            jSONObject.put(StringDecoder.d(6233), str);
            jSONObject.put(StringDecoder.d(184), this.adUnitId);
            jSONObject.put(StringDecoder.d(6213), this.getUserAgent());
            jSONObject.put(StringDecoder.d(6215), sign);
        } catch (Exception e) {
            // If a put fails, the JSON built so far is still returned as the body.
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * Static accessor for the inherited listener field, used by the delayed retry runnable.
     */
    public static LoadListener getBaseResult(AdSdkRequest request) {
        return request.listener;
    }
}
