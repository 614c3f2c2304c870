/*
 * Turns the result of one domain fetch into cache writes, a fetch report and one call to the
 * task's callback, and then lets the next queued request run. Both paths clear the manager's
 * in-progress flag first. They then report the time elapsed since startTime together with
 * retryCount, notify task.callback and call dispatchPendingRequest last. The flag has to be
 * cleared before dispatch, because requestDomains puts a request back in the queue while the flag
 * is still set.
 */
package com.brilano.sdk.core.common.domain;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.request.LoadListenerBase;

import org.json.JSONObject;

import evbelor.vfito.ErrorMessages;

/**
 * 域名获取监听器，用于监听域名获取结果
 */
final class DomainFetchListener extends LoadListenerBase {
    final DomainFetchTask task;
    /**
     * Besides timing the fetch, this value is passed to both callbacks as their id argument.
     */
    final long startTime;
    final int retryCount;

    public DomainFetchListener(DomainFetchTask task, long startTime, int retryCount) {
        this.task = task;
        this.startTime = startTime;
        this.retryCount = retryCount;
    }

    @Override
    public final void onLoadError(int status, String msg, AdError errorResult) {
        // 更新状态
        DomainManager.setFetched(task.domainManager, false);

        // 上报失败
        long serverMs = System.currentTimeMillis() - startTime;
        // Failures put the error text in the primary slot and leave the secondary empty. The
        // callback then gets code -1, while failures detected in onLoadFinish pass 0.
        DomainManager.reportFetch(task.domainManager, false, msg, "", serverMs, retryCount);

        // 直接使用 msg 作为 errorMsg
        task.callback.onFailure(-1, msg, null, startTime);

        // 从队列中取出数据继续执行
        DomainManager.dispatchPendingRequest(task.domainManager);
    }

    @Override
    public final void onLoadFinish(int code, Object object) {
        // 更新状态
        DomainManager.setFetched(task.domainManager, false);

        // Success is decided afterwards only by errorMsg staying empty; each failure branch below
        // sets it to a non-empty text.
        String primary = "";
        String secondary = "";
        String errorMsg = "";
        try {
            // A non-String or empty body leaves both domains empty. It is then handled as a
            // failure with empty domains, which writeCachedDomains skips.
            if (object instanceof String && !TextUtils.isEmpty(object.toString())) {
                JSONObject jsonObject = new JSONObject(object.toString());
                // A missing result code defaults to 0 and counts as success, so a body holding
                // only the two domain fields succeeds with those domains.
                int resultCode = jsonObject.optInt(StringDecoder.d(395), 0);
                if (resultCode == 0) {
                    // code为0，表示成功
                    primary = jsonObject.optString(StringDecoder.d(184));
                    secondary = jsonObject.optString(StringDecoder.d(65619));
                    // 更新最后拉取时间
                    DomainManager.stampLastFetchTime(task.domainManager, task.context);
                } else {
                    // code不为0，表示失败
                    errorMsg = StringDecoder.d(65620) + resultCode;
                }
            } else {
                errorMsg = "empty response";
            }
        } catch (Throwable t) {
            // Catches JSON parse errors and anything thrown while stamping the fetch time. Domains
            // read before such a throw are still written to the cache below, even though the fetch
            // is reported as failed.
            errorMsg = ErrorMessages.appendThrowable(t, new StringBuilder(StringDecoder.d(65621)));
        }

        // Runs for both outcomes; failures usually leave both strings empty, so the previously
        // cached values are kept.
        DomainManager.writeCachedDomains(task.domainManager, task.context, primary, secondary);
        long serverMs = System.currentTimeMillis() - startTime;
        
        // 如果没有errorMsg，说明成功；如果有errorMsg，说明失败
        if (TextUtils.isEmpty(errorMsg)) {
            // 成功
            DomainManager.reportFetch(task.domainManager, true, primary, secondary, serverMs, retryCount);
            // The domains travel as msgObject and result, and GuardedDomainCallback turns them
            // into its single onDomains call.
            task.callback.onSuccess(0, primary, secondary, startTime);
        } else {
            // 失败
            DomainManager.reportFetch(task.domainManager, false, errorMsg, "", serverMs, retryCount);
            task.callback.onFailure(0, errorMsg, null, startTime);
        }

        // 从队列中取出数据继续执行
        DomainManager.dispatchPendingRequest(task.domainManager);
    }
}
