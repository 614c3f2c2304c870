/*
 * Configures an event upload pipeline through the EventConfig callbacks. It hands out the upload
 * and log executors, bounds the idle time read from settings, and encrypts and decrypts stored
 * text with the KeyProvider key. It also reads feature flags and the batch size from one settings
 * JSON entry. When a request ends, onRequestResult uses the per-tag limits in BidSettings to
 * report the task, reschedule it on the shared scheduler, or report it as given up.
 */
package com.bytedance.sdk.openadsdk.bidding.request;

import android.content.Context;
import android.os.HandlerThread;

import com.SigL360;
import com.bytedance.sdk.component.bjc.CipherUtils;
import com.bytedance.sdk.component.event.core.EventConfig;
import com.bytedance.sdk.component.event.core.SessionDetail;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.event.core.task.HttpRequest2;
import com.bytedance.sdk.component.cache.task.StoredTask;
import com.bytedance.sdk.component.utils.HandlerThreadUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.KeyProvider;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.core.register.SdkStatusManager;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BidNetworkConfig implements EventConfig {

    private final String configKey = SigL360.d(75540);

    @Override
    public Executor getExecutor() {
        return ThreadUtils.getUploadExecutor();
    }

    @Override
    public Executor getReportExecutor() {
        return ThreadUtils.getLogExecutor();
    }

    @Override
    public long getIdleTime() {
        long idleTime = SettingsHelper.getInt(SigL360.d(75542), 40 * 1000);
        // The setting is in milliseconds with a 40-second default; anything below 30 s or above 2
        // min falls back to it, so 150000 becomes 40000 while 30000 and 120000 are kept.
        if (idleTime < 30 * 1000 || idleTime > 2 * 60 * 1000) idleTime = 40 * 1000;
        return idleTime;
    }

    @Override
    public String decrypt(String s) {
        // Uses the same KeyProvider key as encrypt, so the two are paired for text that is stored
        // and read back.
        return CipherUtils.decryptWithKey(s, KeyProvider.getKey());
    }

    @Override
    public String encrypt(String s) {
        return CipherUtils.encryptWithKey(s, KeyProvider.getKey());
    }

    @Override
    public boolean isVerboseLog() {
        return false;
    }

    @Override
    public boolean isEnabled(){
        return true;
    }

    @Override
    public SessionDetail getSessionDetail() {
        return null;
    }

    @Override
    public boolean isStatsEnabled() {
        // The flag sits inside a settings JSON entry; only the value 1 turns stats on, and the
        // default of 0 used when the field is absent leaves them off.
        int flag = SettingsHelper.getIntFromJson(SigL360.d(75541), SigL360.d(9702), 0);
        return flag == 1;
    }

    @Override
    public boolean isDynamicDelay() {
        // Read from the same settings entry as isStatsEnabled, with the same rule that only 1
        // turns it on.
        int flag = SettingsHelper.getIntFromJson(SigL360.d(75541), SigL360.d(75543), 0);
        return flag == 1;
    }

    /** 0: a stored task's address placeholders are filled before it is sent (handleFailure's retries pass the value). */
    @Override
    public int getPlaceholderMode() {
        return 0;
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public String getDefaultHeaderValue() {
        return AdUtils.getHeaderInfo();
    }

    @Override
    public boolean isSyncMode() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public HandlerThread createHandlerThread(String threadName, int threadPriority) {
        return HandlerThreadUtils.create(threadName, threadPriority);
    }

    @Override
    public void onRequestResult(final boolean canRetry, int retryCount, long retryDelayTime, StoredTask task) {
        // A null task has nothing to report or reschedule.
        if (task == null) {
            return;
        }
        String logSourceType = SigL360.d(35366);
        // While the pipeline may still retry, the task is only reported, with the builder flag
        // true, and is not rescheduled here.
        if (canRetry) {
            ReportManager.sendReport(logSourceType, false, new RequestBodyBuilder(true, task));
        } else {
           final BidSettings adSettings = SettingsManager.getInstance().getBidSettings();
            // Reschedules only while the task's retry count is below the per-tag maximum; with a
            // limit of 3, counts 0, 1 and 2 qualify. Missing settings or an exhausted count go to
            // the report in the else branch.
            if (adSettings != null && task.getRetryCount() < adSettings.getMaxRetryCount(task.getTag())) {
                if (adSettings.isRetryEnabled()){
                    // createRunnable may return null, in which case nothing is scheduled; the
                    // delay taken from settings is in seconds.
                    final Runnable request = task.createRunnable(AdSessionInfo.from(AppContext.getContext()), null);
                    if (request != null) {
                        ThreadUtils.getScheduler().schedule(request,
                                adSettings.getRetryDelay(task.getTag()),
                                TimeUnit.SECONDS);
                    }
                }
            }else {
                // Reached when settings are absent or the retry limit is used up; the report is
                // built with the flag false, unlike the retryable branch above.
                ReportManager.sendReport(logSourceType, false, new RequestBodyBuilder(false, task));
            }
        }
    }
    @Override
    public EventEntry buildStatsEntry(JSONObject originEventItem){
         return null;
    }

    @Override
    public boolean canSend(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public HttpRequest2 createRequest() {
        // With the SDK disabled, the pipeline gets null instead of a request object.
        if (SdkStatusManager.getInstance().isDisabled()) return null;
        return new EventLogFactory();
    }

    @Override
    public int getMaxBatchSize() {
        String configKey = SigL360.d(75544);
        // The batch size comes from the same settings entry as the flags and defaults to 10.
        return SettingsHelper.getIntFromJson(SigL360.d(75541),
                configKey,
                10);
    }

    @Override
    public int getMaxRetryCount(String tag) {
        // Falls back to 3 attempts when no BidSettings are available.
        BidSettings adSettings = SettingsManager.getInstance().getBidSettings();
        if (adSettings == null) {
            return 3;
        }
        return adSettings.getMaxRetryCount(tag);
    }
}
