/*
 * Sends one ad report through ReportSender and, when a send fails for one of four ad types, sends
 * it again up to two more times. A task is built with create and started with startLoad. load
 * gives ReportSender a listener whose onFailure calls retryOnError, which raises the shared
 * retryCount and calls loadWithRetry. loadWithRetry takes a delay from RETRY_DELAYS_MS and either
 * sends at once or posts the send to TaskScheduler, so the same instance and its retryCount carry
 * over between attempts.
 */
package sg.bigo.ads.db;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.Map;

import helpers.text.UrlTrimmer;

import sg.bigo.ads.api.core.AdCallback;
import sg.bigo.ads.threading.TaskScheduler;
import sg.bigo.ads.report3.ReportSender;
import sg.bigo.ads.request.DisplayTask;

public class RetryTask {
    private static final String TAG = "h";
    /**
     * Delay in milliseconds for each attempt number: attempt 0 has no wait, attempt 1 waits 30000
     * (30 s) and attempt 2 waits 300000 (5 min).
     */
    private final int[] RETRY_DELAYS_MS = {0, 30000, 300000};
    private final AdCallback callback;
    private final String adType;
    private final String url;
    private final String requestId;
    private final Map<String, String> headers;
    private int timeout;
    private boolean secure;
    /**
     * Counts the retries made so far; each send passes it along, and retryOnError raises it before
     * each retry.
     */
    int retryCount = 0;

    private RetryTask(Map<String, String> headers, AdCallback adCallback, int timeout, String adType, String url, String requestId, boolean secure) {
        this.headers = headers;
        this.callback = adCallback;
        this.adType = adType;
        this.url = url;
        this.requestId = requestId;
        this.timeout = timeout;
        this.secure = secure;
    }

    public static RetryTask create(Map<String, String> headers, AdCallback callback, int timeout, String adType, String url, String requestId, boolean secure) {
        return new RetryTask(headers, callback, timeout, adType, url, requestId, secure);
    }

    private void load(final Context context) {
        shortenUrl(this.url);
        // retryCount goes along with each send, so ReportSender sees 0 on the first attempt and 1
        // or 2 on retries made through retryOnError.
        ReportSender.send(context, 0, this.adType, new DisplayTask(this.url), this.requestId, this.secure, this.timeout, false, this.retryCount, this.headers, new ReportSender.ReportListener() {
            @Override
            public final boolean shouldRetry(int code) {
                // When there is no callback, the answer is false.
                return callback != null && callback.shouldRetry(code);
            }

            @Override
            public final void onRetry() {
                trimUrl(url);
            }

            @Override
            public final void onFailure() {
                trimUrl(url);
                retryOnError(context);
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    private void retryOnError(Context context) {
        // Only these four ad types are retried; for any other type, a failed send ends the task.
        if (TextUtils.equals(StringDecoder.decode(13035), this.adType)
            || TextUtils.equals(StringDecoder.decode(63212), this.adType)
            || TextUtils.equals(StringDecoder.decode(63211), this.adType)
            || TextUtils.equals(StringDecoder.decode(63208), this.adType)) {
            // The increment comes first, so the first failure requests attempt 1, which maps to
            // the 30 s delay.
            loadWithRetry(context, ++this.retryCount);
        }
    }

    public final void loadWithRetry(final Context context, int retryTimes) {
        // At most three attempts are made, with indexes 0, 1 and 2; a third failure makes
        // retryCount 3 and returns here without sending.
        if (retryTimes >= 3) {
            trimUrl(this.url);
            return;
        }

        // retryTimes must be 0 or more, because a negative remainder is not a valid array index;
        // below 3 the modulo leaves the index unchanged.
        final int delay = this.RETRY_DELAYS_MS[retryTimes % this.RETRY_DELAYS_MS.length];
        // Attempt 0 has no delay, so it sends on the calling thread.
        if (delay <= 0) {
            load(context);
        } else {
            trimUrl(this.url);
            TaskScheduler.postDelayed(1, new Runnable() {
                @Override
                public void run() {
                    load(context);
                }
            }, delay);
        }
    }

    /**
     * Starts the first attempt; it sends at once while retryCount is still 0.
     */
    public static void startLoad(RetryTask task, Context ctx) {
        task.load(ctx);
    }

    public static String trimUrl(String url) {
        return shortenUrl(url);
    }

    /**
     * These static accessors let code outside the class reach a task's private fields and its
     * private retry step.
     */
    public static AdCallback getCallback(RetryTask task) {
        return task.callback;
    }

    public static String getUrl(RetryTask task) {
        return task.url;
    }

    public static String getAdType(RetryTask task) {
        return task.adType;
    }

    public static void retryOnError(RetryTask task, Context ctx) {
        task.retryOnError(ctx);
    }

    // Long URLs keep only their head and tail
    private static String shortenUrl(String url) {
        // null and URLs shorter than 40 characters come back unchanged. For a 50-character URL,
        // the builder holds characters 0 to 19 plus a separator, and the trimmer receives index
        // 40, where the last 10 characters start.
        if (url == null || url.length() < 40) {
            return url;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(url.substring(0, 20));
        sb.append(StringDecoder.decode(100));

        return UrlTrimmer.trimAndAppend(url, url.length() - 10, sb);
    }
}
