/*
 * Posts a ReportSource's summary, status, records and detail to the privacy URL. getJsonParams
 * adds app id, placement id, summary and status to the parent's parameters. buildSignature encodes
 * that JSON and the inherited signed JSON with CommonUtil, adds the encoded records and the raw
 * detail, and flattens everything into one JSON string that getBody sends. The placement id also
 * serves as the request path, responses pass through unchanged, and failures are ignored.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.ReportSource;
import com.brilano.sdk.core.common.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import support.collection.MapHelper;

public class ParamReport extends HttpLoader {
    private final ReportSource source;
    private static final String TAG = "um";

    public ParamReport(ReportSource source) {
        this.source = source;
    }

    @Override
    public String getUrl() { return UrlConfig.getInstance().getPrivacyUrl(); }

    @Override
    public Map<String, String> getHeaders() {
        return MapHelper.mapOf(
            StringDecoder.d(6250), StringDecoder.d(6219),
            StringDecoder.d(701), StringDecoder.d(6220));
    }

    @Override
    public byte[] getBody() {
        try {
            // Encodes with the charset named by StringDecoder.d(2976); if that throws, the
            // signature is built again and encoded with the platform default charset.
            return this.buildSignature().getBytes(StringDecoder.d(2976));
        } catch (Exception e) {
            return this.buildSignature().getBytes();
        }
    }

    @Override
    public int getRequestMethod() { return 1; }

    @Override
    public boolean isJsonResponse() { return true; }

    @Override
    public String getRequestBodyString() {
        return source != null ? source.getAppId() : "";
    }

    @Override
    public Object parseResponse(Object data) { return data; }

    @Override
    public Context getContext() {
        return source != null ? source.getContext() : null;
    }

    @Override
    public String getPath() { return source != null ? source.getPlacementId() : ""; }

    @Override
    public void onFailure(AdError error) {  }

    @Override
    public void prepare() {  }

    @Override
    public Map<String, Object> getExtraParams() { return null; }

    @Override
    public JSONObject getJsonParams() {
        JSONObject json = super.getJsonParams();
        try {
            // Fields are added only with a source present, and a failed put skips the fields after
            // it.
            if (source != null) {
                json.put(StringDecoder.d(4416), source.getAppId());
                json.put(StringDecoder.d(16543), source.getPlacementId());
                json.put(StringDecoder.d(32095), source.getSummary());
                json.put(StringDecoder.d(31901), source.getStatus());
            }
        } catch (Throwable t) {  }
        return json;
    }

    @Override
    public String buildSignature() {
        // getJsonParams runs again on each call, so the signature reflects the source's current
        // values.
        String token = getJsonParams().toString();
        String sign = getSignedJson().toString();

        // The parameters go through a HashMap, so the key order of the output JSON follows HashMap
        // iteration, not insertion order.
        Map<String, String> params = new HashMap<>();
        String encodedToken = CommonUtil.encode(token);
        String encodedSign = CommonUtil.encode(sign);
        params.put(StringDecoder.d(5321), encodedToken);
        params.put(StringDecoder.d(6214), encodedSign);
        if (source != null) {
            JSONArray successList = source.getRecords();
            // The records key appears only when getRecords is non-null. The detail key is always
            // put, but a null detail drops out because JSONObject.put removes the key for null.
            if (successList != null) {
                String encodedList = CommonUtil.encode(successList.toString());
                params.put(StringDecoder.d(32096), encodedList);
            }
            String errorInfo = source.getDetail();
            params.put(StringDecoder.d(16511), errorInfo);
        }

        Set<String> keySet = params.keySet();
        JSONObject jsonResult = new JSONObject();
        try {
            for (String key : keySet) {
                jsonResult.put(key, params.get(key));
            }
            return jsonResult.toString();
        } catch (Exception e) {  } catch (OutOfMemoryError e) { System.gc(); }
        return null;
    }
}
