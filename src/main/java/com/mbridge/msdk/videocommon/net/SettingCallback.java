/*
 * Handles the response of a per-unit setting request. It first clears the unit's requested-URL
 * entry in VideoSettingManager, then tells the caller's RequestCallback whether the setting was
 * accepted and reports a metrics event through VideoSettingRequest. An accepted payload is stamped
 * with the current time and written through SettingWriteRunnable.
 */
package com.mbridge.msdk.videocommon.net;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController2;
import com.mbridge.msdk.foundation.same.net.wrapper.JsonResponseHandler;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;

import org.json.JSONObject;

class SettingCallback extends JsonResponseHandler {

    /**
     * The request, app key and callback are fixed at construction; the unit id is the inherited
     * one set through setUnitId.
     */
    final VideoSettingRequest videoSettingRequest;
    final String key;
    final RequestCallback callback;

    public SettingCallback(VideoSettingRequest request, String key, RequestCallback requestCallback) {
        this.videoSettingRequest = request;
        this.key = key;
        this.callback = requestCallback;
    }

    @Override
    public void onErrorMessage(String errorMsg) {
        try {
            VideoSettingManager.getInstance().removeRequestedUrl(this.unitId);
        } catch (Exception e) {
            LogUtil2.error(VideoSettingRequest.getTag(), e.getMessage());
        }
        // A null or empty error message is replaced with a fixed fallback text, so the callback
        // always gets a message.
        if (!TextUtils.isEmpty(errorMsg)) {
            RequestCallback requestCallback = this.callback;
            if (requestCallback != null) {
                requestCallback.onFailed(errorMsg);
            }
        } else {
            RequestCallback requestCallback2 = this.callback;
            if (requestCallback2 != null) {
                requestCallback2.onFailed(StringDecoder.d(77279));
            }
        }
        // The second argument 3 matches the value requestUnitSettings reports on send; the first
        // is 2 here and 1 when data arrives.
        VideoSettingRequest.reportMetricsFrom(this.videoSettingRequest, 2, 3, errorMsg);
    }

    @Override
    public void onDataReceived(JSONObject o) {
        try {
            try {
                VideoSettingManager.getInstance().removeRequestedUrl(this.unitId);
            } catch (Exception e) {
                LogUtil2.error(VideoSettingRequest.getTag(), e.getMessage());
            }
            if (DensityUtils.isValid(o)) {
                int isSuccess = o.optInt(StringDecoder.d(49936), 0);
                JSONObject newSettingJson = o;
                // Only a status of 1 triggers a merge with the cached raw setting for this key and
                // unit; any other value, including a missing field read as 0, keeps the response
                // as received, as does a failed parse or merge.
                if (isSuccess == 1) {
                    String cleanJson = VideoSettingManager.getInstance().getRawSetting(this.key, this.unitId);
                    if (!TextUtils.isEmpty(cleanJson)) {
                        try {
                            newSettingJson = SettingManager.getInstance().mergeSettings(new JSONObject(cleanJson), o);
                        } catch (Exception e) {
                            LogUtil2.error(VideoSettingRequest.getTag(), e.getMessage());
                        }
                    } else {
                        newSettingJson = o;
                    }
                }

                // The setting is stored only if hasValidCampaign accepts its text; otherwise the
                // caller gets the same failure message as for an invalid payload.
                if (VideoSettingManager.hasValidCampaign(newSettingJson.toString())) {
                    // Write timestamp
                    newSettingJson.put(StringDecoder.d(49851), System.currentTimeMillis());
                    Runnable writeRunnable = new SettingWriteRunnable(this, newSettingJson);
                    // With the SDK enabled the write runs on the default pool, so onSuccess below
                    // can fire before the setting is stored; otherwise the write finishes first.
                    if (SdkController2.getInstance().isSdkEnabled()) {
                        ThreadPoolManager.getDefaultPool().execute(writeRunnable);
                    } else {
                        writeRunnable.run();
                    }
                    RequestCallback requestCallback = this.callback;
                    if (requestCallback != null) {
                        requestCallback.onSuccess(StringDecoder.d(77280));
                    }
                } else {
                    RequestCallback requestCallback2 = this.callback;
                    if (requestCallback2 != null) {
                        requestCallback2.onFailed(StringDecoder.d(77281));
                    }
                }
            } else {
                // For an invalid payload, the unit's request time is updated and the caller gets
                // onFailed.
                VideoSettingManager.getInstance().updateUnitRequestTime(this.key, this.unitId);
                RequestCallback requestCallback3 = this.callback;
                if (requestCallback3 != null) {
                    requestCallback3.onFailed(StringDecoder.d(77281));
                }
            }
            VideoSettingRequest.reportMetricsFrom(this.videoSettingRequest, 1, 3, "");
        } catch (Throwable th) {
            LogUtil2.error(VideoSettingRequest.getTag(), th.getMessage());
        }
    }
}
