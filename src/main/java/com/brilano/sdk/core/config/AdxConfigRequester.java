package com.brilano.sdk.core.config;

import android.content.Context;

import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.ExtraSource;
import com.brilano.sdk.core.common.request.ExtraReport;
import com.brilano.sdk.core.common.request.LoadListener;

import org.json.JSONObject;

/**
 * Requests an ADX adapter's config from the server (AdxConfigLoader): one ExtraReport per
 * request, its JSON answer or its error handed to the callback. Written from AdxConfigLoader.
 */
public final class AdxConfigRequester {
    private static volatile AdxConfigRequester instance;

    private final Context context;

    /** The outcome of one config request. */
    public interface Callback {
        void onSuccess(JSONObject config);

        void onFailure(String message);
    }

    private AdxConfigRequester(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AdxConfigRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (AdxConfigRequester.class) {
                if (instance == null) {
                    instance = new AdxConfigRequester(context);
                }
            }
        }
        return instance;
    }

    public void request(ExtraSource source, final Callback callback) {
        new ExtraReport(context, source).load(0, new LoadListener() {
            @Override
            public void onLoadStart(int requestCode) {
            }

            @Override
            public void onLoadFinish(int requestCode, Object data) {
                if (data instanceof JSONObject) {
                    callback.onSuccess((JSONObject) data);
                } else {
                    callback.onFailure(String.valueOf(data));
                }
            }

            @Override
            public void onLoadError(int requestCode, String message, AdError error) {
                callback.onFailure(message);
            }

            @Override
            public void onLoadCanceled(int requestCode) {
                callback.onFailure("canceled");
            }
        });
    }
}
