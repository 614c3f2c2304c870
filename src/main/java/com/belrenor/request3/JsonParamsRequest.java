/*
 * Request whose body is a caller-supplied JSON string, with extra entries merged in, sent
 * gzip-compressed. When the ad settings allow it for this ad type, the headers get a value from
 * DeviceUtils2.buildDefaultUserAgent.
 */
package com.belrenor.request3;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.actions.AdEvents2;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.device2.DeviceUtils2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class JsonParamsRequest extends BaseRequest {

    public final AdData config;
    public final int adType;
    public JSONObject params;

    /**
     * params stays null when requestParamJson is empty or not valid JSON, and extra entries
     * overwrite same-named keys. If extraParams is null, the loop throws after params is parsed,
     * leaving only the parsed JSON.
     */
    public JsonParamsRequest(int adType, AdData config, String requestParamJson, LinkedHashMap extraParams) {
        this.adType = adType;
        this.config = config;
        try {
            if (!TextUtils.isEmpty(requestParamJson)) {
                params = new JSONObject(requestParamJson);
                for (Map.Entry entry : (Set<Map.Entry>) extraParams.entrySet()) {
                    params.put((String) entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public Map getHeaders() {
        // The parent's header map is changed in place, and the put below assumes it is a HashMap.
        Map headers = super.getHeaders();
        BaseAdData baseData = config;
        if (baseData != null) {
            AdSettings2 adSettings = baseData.adRequest;
            // The header is added only when the ad settings are non-null, the ad type is allowed
            // and the built value is non-empty.
            if (adSettings != null && AdEvents2.shouldSendUserAgent(adSettings, adType)) {
                String defaultUA = DeviceUtils2.buildDefaultUserAgent();
                if (!TextUtils.isEmpty(defaultUA)) {
                    ((HashMap) headers).put(StringDecoder.d(705), defaultUA);
                }
            }
        }
        return headers;
    }

    @Override
    public byte[] getBodyBytes() {
        // A null params gives no body, which the sender refuses as a missing body.
        return params == null ? null : BaseRequest.gzipCompress(params.toString());
    }


    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getAppName() {
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        // Falls back to the fixed string when the config, its landingInfo or the name is missing
        // or empty.
        String message = config != null && config.landingInfo != null ? config.landingInfo.name : "";
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.d(58776);
        }
        return message;
    }
}
