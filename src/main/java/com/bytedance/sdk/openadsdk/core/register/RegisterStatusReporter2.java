/*
 * Sends an encrypted registration request carrying region, state and advertising ID. It applies
 * the decrypted server reply to the shared SdkStatusManager and reports one boolean outcome
 * through the ActionState callback. Unless forceUpload is set, register() skips the network when
 * the current region and state equal SettingsManager's last values and the status manager is
 * already active. Transport, decryption and parsing failures go through scheduleRetry(), which
 * reposts register() on the shared handler with a growing delay. setCallback must be called before
 * register() for any result to be delivered.
 */
package com.bytedance.sdk.openadsdk.core.register;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.embedapplog.PangleEncryptConstant;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.PostRequest2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CryptHelper;
import com.bytedance.sdk.openadsdk.core.HandlerHolder;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.emh.adid.AdIdTracker;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorRecordSource;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;
import com.bytedance.sdk.openadsdk.gl.report.AdLogSender;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.RequestStats;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import runtime.support.ObjectFactory;

public class RegisterStatusReporter2 {

    /**
     * Shared by every register() call on this object and never reset, so the three-retry limit
     * applies per instance, not per call.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Null until setCallback runs; while null, notifyResult drops every result.
     */
    private ActionState callback = null;

    /**
     * When true, register() always sends the request, and a successful active reply counts as
     * success only if SettingsManager content is empty.
     */
    private boolean forceUpload = false;

    /**
     * Posted by scheduleRetry; the same instance is removed before each post, so at most one
     * delayed register() is queued.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            register();
        }
    };

    public RegisterStatusReporter2(boolean forceUpload) {
        this.forceUpload = forceUpload;
    }

    /**
     * The encrypted JSON's string form becomes the request body.
     */
    private JSONObject encryptPayload(JSONObject payload) {
        return CryptHelper.encrypt(PangleEncryptConstant.CryptDataScene.REGISTER_STATUS, payload);
    }

    /**
     * Retries only while the status manager's state is still unset; once any state is known, it
     * reports failure instead of retrying.
     */
    private void scheduleRetry() {
        if (!SdkStatusManager.getInstance().isStateUnset()) {
            notifyResult(false);
            return;
        }
        // The delay grows linearly: attempts 1, 2 and 3 wait 10, 20 and 30 seconds; the fourth
        // call reports false and stops.
        int attempt = retryCount.incrementAndGet();
        if (attempt <= 3) {
            // Removing any pending copy first keeps two failure paths from queuing register()
            // twice.
            HandlerHolder.getHandler().removeCallbacks(retryRunnable);
            HandlerHolder.getHandler().postDelayed(retryRunnable, attempt * 10000);
        } else {
            notifyResult(false);
        }
    }

    /**
     * Any exception leaves the fields put so far and returns a partial object, so register() still
     * sends a request.
     */
    private JSONObject buildDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put(SigL360.d(63863), SettingsManager.getRegion(AppContext.getContext()));
            json.put(SigL360.d(63864), SettingsManager.getState(AppContext.getContext()));

            // Fetched last, so region and state are already in the object if this throws.
            String adid = AdIdTracker.getInstance().awaitAdvertisingId();
            json.put(SigL360.d(671), adid);
        } catch (Throwable ignored) {

        }
        return json;
    }

    private JSONObject buildNetworkInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            // Availability is sent as 1 or 0 rather than a JSON boolean; used only as extra data
            // for monitor records.
            json.put(SigL360.d(63865), NetworkUtils.isNetworkAvailable(context) ? 1 : 0);
        } catch (Throwable ignored) {

        }
        return json;
    }

    /**
     * Every outcome of register(), success or failure, funnels through here.
     */
    private void notifyResult(boolean success) {
        if (callback != null) {
            callback.onResult(success);
        }
    }

    /**
     * 应用配置.
     *
     * @return 状态为 1 或 2 时返回 true
     */
    private boolean applyConfig(JSONObject respJson) {
        // Starting from the stored state means a reply without the status key still decides the
        // result by the current state.
        int status = SdkStatusManager.getInstance().getState();
        String statusKey = SigL360.d(13825);
        if (respJson.has(statusKey)) {
            // A present but non-numeric value becomes -1, which is stored and makes the method
            // return false.
            status = respJson.optInt(statusKey, -1);
            SdkStatusManager.getInstance().setState(status);
        }

        String extraKey = SigL360.d(13827);
        if (respJson.has(extraKey)) {
            String extra = respJson.optString(extraKey, "");
            SdkStatusManager.getInstance().setExtraInfo(extra);
        }

        String timestampKey = SigL360.d(13824);
        if (respJson.has(timestampKey)) {
            // Falls back to SdkStatusManager.ZERO if the value can't be read as a long.
            long timestamp = respJson.optLong(timestampKey, SdkStatusManager.ZERO.longValue());
            SdkStatusManager.getInstance().setBlockUntil(timestamp);
        }

        // Example: reply status 2 gives true; no status key with a stored state of 3 gives false.
        return status == 1
                || status == 2;
    }

    public void register() {
        try {
            // The skip check runs only when forceUpload is false; a forced upload always reaches
            // the server.
            if (!forceUpload) {
                String region = SettingsManager.getRegion(AppContext.getContext());
                int state = SettingsManager.getState(AppContext.getContext());
                // All three must hold: unchanged region, unchanged state, and an already active
                // status. Otherwise the request is sent.
                if (TextUtils.equals(region, SettingsManager.lastRegion)
                        && state == SettingsManager.lastState
                        && SdkStatusManager.getInstance().isActiveState()) {
                    notifyResult(true);
                    return;
                }
            }
            // 1. build json info
            JSONObject requestBody = buildDeviceInfo();

            // 2. build request
            PostRequest2 postRequest = ImageManager.getInstance().getRequestClient().newPostRequest();
            // The URL is kept in a local because the failure report in onSuccess reuses it.
            String url = AdUtils.buildUrl(SigL360.d(63866), false, true);
            postRequest.setUrl(url);
            // This header is sent with an empty value.
            postRequest.putHeader(SigL360.d(705), "");

            // 3. request body is encrypted
            JSONObject encryptedBody = encryptPayload(requestBody);
            postRequest.setStringBody(encryptedBody.toString());

            // 4. retry count
            postRequest.setRetryCount(6);
            // The tag labels this request inside the request client.
            postRequest.setTag(SigL360.d(63867));

            // Queues a monitor record for this attempt; the record's network info is computed only
            // when the record is created.
            MonitorManager.addRecordDeferred(new MonitorRecordSource() {
                @Override
                public MonitorRecord createRecord() {
                    MonitorRecord baseMonitorRecord = ObjectFactory.create(SigL360.d(63862));
                    baseMonitorRecord.setExtra(buildNetworkInfo(AppContext.getContext()).toString());
                    return baseMonitorRecord;
                }
            });

            // 5. send request
            postRequest.execute(new ResponseCallback() {
                @Override
                public void onSuccess(BaseRequest request, CacheResponse resp) {
                    String respBody = resp.getBody();
                    // A non-success response or an empty body counts as failure and is retried,
                    // exactly like a transport error.
                    if (!resp.isSuccess() || TextUtils.isEmpty(respBody)) {
                        scheduleRetry();
                        MonitorManager.addRecordNow(new MonitorRecordSource() {
                            @Override
                            public MonitorRecord createRecord() {
                                MonitorRecord baseMonitorRecord = ObjectFactory.create(SigL360.d(63862));
                                baseMonitorRecord.setExtra(buildNetworkInfo(AppContext.getContext()).toString());
                                return baseMonitorRecord;
                            }
                        });
                        // Failure stats and the event report need the request URL, so they are
                        // skipped when no request object is passed.
                        if (request != null) {
                            RequestStats.onFailure(request.getUrl());
                            AdLogSender.reportEvent(SigL360.d(63862), url, resp.getCode(), resp.getMessage(), null, null);
                        }
                        return;
                    }
                    try {
                        MonitorManager.addRecord(new MonitorRecordSource() {
                            @Override
                            public MonitorRecord createRecord() {
                                MonitorRecord baseMonitorRecord = ObjectFactory.create(SigL360.d(63862));
                                baseMonitorRecord.setExtra(buildNetworkInfo(AppContext.getContext()).toString());
                                return baseMonitorRecord;
                            }
                        });
                        RequestStats.onSuccess();
                        // The outer reply carries a code and an encrypted field; the code is
                        // handed to CryptHelper.decrypt together with that field.
                        JSONObject respJson = PangleVideoBridge.jsonObjectInit(respBody);
                        int code = respJson.optInt(SigL360.d(702), -1);
                        String bodyString = CryptHelper.decrypt(code, respJson.optString(SigL360.d(710)));
                        // An empty decryption result is treated as a failed attempt and retried,
                        // not as an inactive reply.
                        if (TextUtils.isEmpty(bodyString)) {
                            scheduleRetry();
                            return;
                        }
                        JSONObject respBodyJson = PangleVideoBridge.jsonObjectInit(bodyString);

                        // An inactive status is a final answer: it reports false without retrying.
                        boolean isActive = applyConfig(respBodyJson);
                        if (!isActive) {
                            notifyResult(false);
                            return;
                        }

                        // With forceUpload, a non-empty SettingsManager content turns an active
                        // reply into a false result.
                        if (forceUpload) {
                            String content = SettingsManager.getInstance().getContent();
                            if (TextUtils.isEmpty(content)) {
                                notifyResult(true);
                            } else {
                                notifyResult(false);
                            }
                        } else {
                            // 6. call callback
                            notifyResult(true);
                        }
                    } catch (Throwable t) {
                        // Any exception while parsing or applying the reply, including bad JSON,
                        // leads to a retry.
                        scheduleRetry();
                    }
                }

                @Override
                public void onFailure(BaseRequest request, IOException e) {
                    // The retry is scheduled before the monitor record and failure stats are
                    // written.
                    scheduleRetry();
                    MonitorManager.addRecordNow(new MonitorRecordSource() {
                        @Override
                        public MonitorRecord createRecord() {
                            MonitorRecord baseMonitorRecord = ObjectFactory.create(SigL360.d(63862));
                            baseMonitorRecord.setExtra(buildNetworkInfo(AppContext.getContext()).toString());
                            return baseMonitorRecord;
                        }
                    });
                    if (request != null) {
                        RequestStats.onFailure(request.getUrl());
                        // -1 stands in for the HTTP code, since a transport failure has no
                        // response; the message is null when no exception is given.
                        AdLogSender.reportEvent(SigL360.d(63862), request.getUrl(), -1, (e != null)
                                ? e.getMessage() : null, null, null);
                    }
                }
            });
        } catch (Throwable t) {
            // An exception while building or sending the request is also retried, so a failure
            // before the network call still counts against the three-retry limit.
            scheduleRetry();
        }
    }

    public void setCallback(ActionState callback) {
        this.callback = callback;
    }
}
