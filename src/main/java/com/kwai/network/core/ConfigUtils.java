/*
 * Static helpers for a feature switch read from the cache config service, for logging a code with
 * a message, and for pulling names out of a nested JSON document. parseNames never passes a JSON
 * error to its caller. On a parse failure it returns the names it collected before the failure.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUtils {
    public static boolean isFeatureEnabled() {
        CacheConfigService cacheConfigService = ServiceManager.get(CacheConfigService.class);
        // With no service registered the switch reads as off; with a service, a missing value
        // defaults to on.
        boolean z = cacheConfigService == null ? false : cacheConfigService.getBoolean(ServiceScene.FEATURE_SWITCH, true);
        String sb = new StringBuilder(StringDecoder.decode(70557)).append(z).toString();
        Logger4.logInfo(StringDecoder.decode(64633), sb);
        return z;
    }

    public static void reportCode(int i, String str) {
        String sb = new StringBuilder(StringDecoder.decode(70556)).append(str).append(StringDecoder.decode(64082)).append(i).toString();
        Logger4.logWarn(StringDecoder.decode(64633), sb);
    }

    public static List<String> parseNames(String str) {
        ArrayList arrayList = new ArrayList();
        if (str == null) {
            return arrayList;
        }
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray(StringDecoder.decode(70554));
            // getJSONArray throws instead of returning null, so a missing outer key goes to the
            // catch below; the length check only catches an empty array.
            if (jSONArray == null || jSONArray.length() == 0) {
                return arrayList;
            }
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (jSONObject == null) {
                    return arrayList;
                }
                JSONArray jSONArray2 = jSONObject.getJSONArray(StringDecoder.decode(70555));
                if (jSONArray2 == null) {
                    return arrayList;
                }
                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                    JSONObject jSONObject2 = jSONArray2.getJSONObject(i2);
                    if (jSONObject2 == null) {
                        return arrayList;
                    }
                    // getString throws on a missing key, and the catch then returns only the names
                    // gathered so far, e.g. two names when the third inner object lacks the key;
                    // empty names are skipped.
                    String string = jSONObject2.getString(StringDecoder.decode(97));
                    if (!TextUtils.isEmpty(string)) {
                        arrayList.add(string);
                    }
                }
            }
            return arrayList;
        } catch (JSONException e) {
            Logger4.logError(e);
            reportCode(ErrorCode2.ERROR_10104.code, StringDecoder.decode(70513));
            return arrayList;
        }
    }
}
