/*
 * Runs one network task: after checking the thread, the connection policy and the backoff policy,
 * it sends the request to one host after another. This goes on until an attempt succeeds, the task
 * offers no next host, the thread stops running or the backoff policy refuses. Each attempt builds
 * the request from the task's URL, user agent, stored headers and optional POST body, executes it
 * and writes the response code, headers and data into responseDataHolder. The backoff policy is
 * told after each host attempt and once more at the end.
 */
package io.appmetrica.analytics.networktasks.impl

import android.text.TextUtils
import com.SigL360
import io.appmetrica.analytics.coreapi.internal.executors.InterruptionSafeThread
import io.appmetrica.analytics.coreutils.internal.collection.CollectionUtils
import io.appmetrica.analytics.network.internal.NetworkClient
import io.appmetrica.analytics.network.internal.Request
import io.appmetrica.analytics.networktasks.internal.NetworkTask
import java.util.concurrent.TimeUnit

internal class NetworkTaskRunnable(
    @JvmField val task: NetworkTask,
    @JvmField val thread: InterruptionSafeThread,
    @JvmField val helper: RetryHelper
) : Runnable {
    override fun run() {
        val backoffPolicy = task.exponentialBackoffPolicy
        val isConnectionAllowed = task.connectionExecutionPolicy.canBeExecuted()
        val isRetryAllowed = task.exponentialBackoffPolicy.canBeExecuted(task.retryPolicyConfig)
        // All three checks must pass; otherwise onShouldNotExecute is the only callback, and the
        // backoff policy hears nothing from this run.
        if (thread.isRunning && isConnectionAllowed && isRetryAllowed) {
            // Stays null when onCreateNetworkTask returns false and the loop never runs, which the
            // final backoff call then counts as a failure.
            var isSuccess: Boolean? = null
            var isCreated = task.onCreateNetworkTask()
            while (thread.isRunning && isCreated && backoffPolicy.canBeExecuted(task.retryPolicyConfig)) {
                // Cleared at the start of each attempt, so the loop ends unless a failed attempt
                // asks for another host.
                isCreated = false
                isSuccess = if (task.onPerformRequest()) {
                    val url = task.url
                    // A blank URL such as "  " is rejected without any network call and reported
                    // through onRequestError.
                    if (url != null && !TextUtils.isEmpty(url.trim())) {
                        val builder = Request.Builder(url)
                            .addHeader(
                                SigL360.d(4212),
                                SigL360.d(6212)
                            )
                            .addHeader(SigL360.d(705), task.userAgent)
                        for (headerEntry in task.requestDataHolder.headers.entries) {
                            // A header with several values is sent as one header whose values are
                            // joined with a separator.
                            builder.addHeader(headerEntry.key, headerEntry.value.joinToString(SigL360.d(587)))
                        }
                        // Only a POST whose body is non-null and non-empty gets a body; every
                        // other request is sent without one.
                        if (NetworkTask.Method.POST != task.requestDataHolder.method) {
                        } else if (task.requestDataHolder.postData == null ||
                            task.requestDataHolder.postData!!.isEmpty()
                        ) {
                        } else {
                            builder.post(task.requestDataHolder.postData!!)
                            // A POST with a body also carries the send time and timezone offset headers
                            task.requestDataHolder.sendTimestamp?.let {
                                // Milliseconds are truncated to whole seconds, so 90_500 becomes
                                // "90".
                                val sendSeconds = TimeUnit.MILLISECONDS.toSeconds(it).toString()
                                builder.addHeader(SigL360.d(62384), sendSeconds)
                            }
                            task.requestDataHolder.sendTimezoneSec?.let {
                                builder.addHeader(SigL360.d(62385), it.toString())
                            }
                        }
                        val networkClient = NetworkClient.Builder()
                            .withConnectTimeout(NetworkConstants.TIMEOUT)
                            .withReadTimeout(NetworkConstants.TIMEOUT)
                            .withSslSocketFactory(task.sslSocketFactory)
                            .build()
                        val call = networkClient.newCall(builder.build())
                        val response = call.execute()
                        task.responseDataHolder.responseCode = response.code
                        task.responseDataHolder.responseHeaders =
                            CollectionUtils.convertMapKeysToLowerCase(response.headers)
                        // The body is kept only for responses the holder considers valid; the code
                        // and headers are stored either way.
                        if (task.responseDataHolder.isValidResponse) {
                            task.responseDataHolder.responseData = response.responseData
                        }
                        // For a completed call, the value returned by onRequestComplete decides
                        // success; an uncompleted call reports its exception and counts as a
                        // failure.
                        if (response.isCompleted) {
                            task.onRequestComplete()
                        } else {
                            task.onRequestError(response.exception)
                            false
                        }
                    } else {
                        task.onRequestError(IllegalArgumentException("${SigL360.d(23669)}${task.description()}${SigL360.d(62386)}$url" +
                                "${SigL360.d(62387)}${task.underlyingTask.fullUrlFormer.allHosts}"))
                        false
                    }
                } else {
                    // The task declined to perform the request, so the attempt counts as failed
                    // with no exception.
                    task.onRequestError(null)
                    false
                }
                // Try the next host only when this attempt failed
                if (!isSuccess && task.shouldTryNextHost()) {
                    isCreated = true
                }
                backoffPolicy.onHostAttemptFinished(isSuccess)
            }
            // isSuccess holds the outcome of the last attempt only.
            backoffPolicy.onAllHostsAttemptsFinished(isSuccess == true)
        } else {
            task.onShouldNotExecute()
        }
    }
}
