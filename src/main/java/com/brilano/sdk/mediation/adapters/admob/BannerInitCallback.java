package com.brilano.sdk.mediation.adapters.admob;

import android.content.Context;

import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.Map;

/** Starts the banner load once the SDK has started (on the main thread, where AdView loads); a failed start goes to the load listener. */
class BannerInitCallback implements MediationInitCallback {
    final AdmobBannerAdapter adapter;
    final Context context;
    final Map<String, Object> serverExtras;
    final Map<String, Object> localExtras;

    BannerInitCallback(AdmobBannerAdapter adapter, Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        this.adapter = adapter;
        this.context = context;
        this.serverExtras = serverExtras;
        this.localExtras = localExtras;
    }

    @Override
    public void onSuccess() {
        adapter.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdmobBannerAdapter.startBannerLoad(adapter, context, serverExtras, localExtras);
            }
        });
    }

    @Override
    public void onFail(String errorMsg) {
        ATCustomLoadListener listener = AdmobBannerAdapter.getInitErrorListener(adapter);
        if (listener != null) {
            listener.onAdLoadError("", errorMsg);
        }
    }
}
