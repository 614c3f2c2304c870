/*
 * Checks a config request in a fixed order before sending it to AdxConfigRequester: first the
 * caller's context, then whether SdkCore has a context, app id and app key, then the non-empty
 * str, the map, and a JSONObject inside the map. On the first failing check it reports a message
 * through onLoadFailed and stops. When every check passes it wraps the values in an ExtraSource
 * and relays the requester's success (parsed into ATAdxAdapterConfig) or failure to the listener.
 * A null listener is allowed; every report is then skipped.
 */
package com.brilano.sdk.core.basead.adxsupport;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.basead.adx.api.ATAdxAdapterConfig;
import com.brilano.sdk.core.basead.adx.api.ATAdxAdapterConfigListener;
import com.brilano.sdk.core.common.config2.ExtraSource;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.config.AdxConfigRequester;

import java.util.Map;

import org.json.JSONObject;

public final class AdxConfigLoader {
    /**
     * Volatile so that double-checked locking publishes a fully built loader.
     */
    private static volatile AdxConfigLoader instance;
    private static String TAG = "acme_adx_context";

    public static AdxConfigLoader getInstance() {
        if (instance == null) {
            // Creation is locked on the SdkCore class monitor, not on this class.
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new AdxConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * str is used both as the request value and as the key for SdkCore.getParamsByKey, so it must
     * be non-empty.
     */
    public final void loadConfig(Context context, String str, Map<String, Object> map, final ATAdxAdapterConfigListener aTAdxAdapterConfigListener) {
        if (context == null) {
            if (aTAdxAdapterConfigListener != null) {
                aTAdxAdapterConfigListener.onLoadFailed(SigL360.d(50558));
                return;
            }
            return;
        }
        String appId = SdkCore.getInstance().getAppId();
        String appKey = SdkCore.getInstance().getAppKey();
        // Loading needs SdkCore to already hold a context, app id and app key; the same message is
        // logged and passed to the listener.
        if (SdkCore.getInstance().getContext() == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.e(TAG, SigL360.d(6376));
            if (aTAdxAdapterConfigListener != null) {
                aTAdxAdapterConfigListener.onLoadFailed(SigL360.d(6376));
            }
        } else if (TextUtils.isEmpty(str)) {
            if (aTAdxAdapterConfigListener != null) {
                aTAdxAdapterConfigListener.onLoadFailed(SigL360.d(50559));
            }
        } else if (map == null) {
            if (aTAdxAdapterConfigListener != null) {
                aTAdxAdapterConfigListener.onLoadFailed(SigL360.d(50560));
            }
        } else {
            // The value under SigL360.d(50561) must be a JSONObject; if the key is missing, the
            // value is null or it has any other type, the load fails, because instanceof is false
            // for null.
            Object obj = map.get(SigL360.d(50561));
            if (!(obj instanceof JSONObject)) {
                if (aTAdxAdapterConfigListener != null) {
                    aTAdxAdapterConfigListener.onLoadFailed(SigL360.d(50562));
                    return;
                }
                return;
            }
            AdxConfigRequester.getInstance(context).request(new ExtraSource(appId, appKey, str, SdkCore.getInstance().getParamsByKey(str), (JSONObject) obj), new AdxConfigRequester.Callback() {
                @Override
                public final void onSuccess(JSONObject jSONObject) {
                    if (aTAdxAdapterConfigListener != null) {
                        // The raw response JSON is parsed into ATAdxAdapterConfig before the
                        // listener receives it.
                        aTAdxAdapterConfigListener.onLoadSuccess(ATAdxAdapterConfig.parse(jSONObject));
                    }
                }

                @Override
                public final void onFailure(String str) {
                    if (aTAdxAdapterConfigListener != null) {
                        aTAdxAdapterConfigListener.onLoadFailed(str);
                    }
                }
            });
        }
    }
}
