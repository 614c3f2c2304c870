package com.belrenor.request3;

import com.StringDecoder;
import com.belrenor.core.SdkCore;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK config request: the app id, and the values the held config was built from (extras, under
 * the key the config reads them from), so the server can answer with what changed. It goes to the held config's server URL.
 */
public final class ExtraDataRequest extends BaseRequest {
    public Map<String, String> extras;

    @Override
    public JSONObject buildPayload() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(4416), SdkCore.getInstance().getAppId());
            if (extras != null) {
                JSONObject values = new JSONObject();
                Iterator<Map.Entry<String, String>> it = extras.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    values.put(entry.getKey(), entry.getValue());
                }
                // The same key the config keeps these values under (ConfigBase.setInitialValues).
                json.put(StringDecoder.decode(6361), values.toString());
            }
        } catch (Throwable ignored) {
        }
        return json;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getAppName() {
        return configServerUrl();
    }
}
