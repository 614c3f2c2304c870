/*
 * Turns URLs into request tasks that run on the executor from the event configuration, and keeps
 * each one in the TaskStore so unsent or failed requests can be retried later. scheduleTasks
 * creates fresh tasks, runPendingTasks reloads stored ones and createRunnable wraps one task for
 * deferred execution. Each RequestTask run first checks the global configuration and stores the
 * task if it is new. It then fills URL placeholders and sends the request with headers. Afterwards
 * it deletes the task on success, on response code 8848 or when retries run out, and otherwise
 * writes it back with its raised retry count.
 */
package com.bytedance.sdk.component.cache.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventConfig;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.core.task.HttpRequest2;
import com.bytedance.sdk.component.event.core.task.HttpResponse2;
import com.bytedance.sdk.component.event.core.task.PriorityTask;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class DefaultTaskScheduler implements TaskScheduler {
    /**
     * May be null; getContext then falls back to the EventManager context, which is what run
     * passes to canSend.
     */
    private final Context context;
    /**
     * Shared by every RequestTask for storing, rewriting and deleting tasks, and by createRunnable
     * to check that a task still exists.
     */
    private final TaskStore taskStore;

    public DefaultTaskScheduler(Context context, TaskStore taskStore) {
        this.context = context;
        this.taskStore = taskStore;
    }

    /**
     * On API 26 (Build.VERSION_CODES.O) and up, tries the platform's strong SecureRandom and falls
     * back to a default SecureRandom if that lookup throws; earlier versions get the default. A
     * new instance is made on each call.
     */
    private static Random createRandom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable th) {
                return new SecureRandom();
            }
        }
        return new SecureRandom();
    }

    /**
     * Config is read once, but the executor is checked per task, so with no config or executor
     * every task is skipped silently. Each task gets the shared cancelled flag and no extra
     * params.
     */
    private void executeTasks(List<StoredTask> list, String replacementValue, boolean cancelled) {
        if (list == null || list.size() == 0) {
            return;
        }
        EventConfig config = EventManager.getInstance().getConfig();
        for (StoredTask storedTask : list) {
            if (config != null && config.getExecutor() != null) {
                storedTask.setCancelled(cancelled);
                RequestTask requestTask = new RequestTask(storedTask, replacementValue, null);
                config.getExecutor().execute(requestTask);
            }
        }
    }

    public Context getContext() {
        Context context = this.context;
        return context == null ? EventManager.getInstance().getContext() : context;
    }

    @Override
    public Runnable createRunnable(final StoredTask storedTask, final String replacementValue, final Map<String, String> extraParams) {
        // Returns null for a task without an id, since the deferred check below looks the task up
        // by id.
        if (storedTask == null || TextUtils.isEmpty(storedTask.getId())) {
            return null;
        }
        return new Runnable() {
            @Override
            public void run() {
                // Re-reads the store at run time so a task deleted in the meantime, for example
                // after success or after using up its retries, is not sent again. The in-memory
                // task, not the looked-up copy, is the one that runs.
                if (DefaultTaskScheduler.this.taskStore.findById(storedTask.getId()) != null) {
                    new RequestTask(storedTask, replacementValue, extraParams).run();
                }
            }
        };
    }

    /**
     * Unit of work for one StoredTask. Its constructor is private, so only the enclosing scheduler
     * creates it; it changes the task's retry and error state and writes that state back through
     * the store.
     */
    public class RequestTask extends PriorityTask {
        private final Map<String, String> extraParams;
        private final String replacementValue;
        private final StoredTask task;

        private RequestTask(StoredTask storedTask, String replacementValue, Map<String, String> extraParams) {
            super(StringDecoder.decode(84241));
            this.task = storedTask;
            this.replacementValue = replacementValue;
            this.extraParams = extraParams;
        }

        /**
         * Both time tokens get the same millisecond value. The replacement tokens are filled only
         * when replacementValue is non-empty; otherwise they stay in the URL. Null or empty input
         * is returned as is.
         */
        private String fillPlaceholders(String str) {
            if (!TextUtils.isEmpty(str)) {
                if (str.contains(StringDecoder.decode(27718)) || str.contains(StringDecoder.decode(27719))) {
                    long now = System.currentTimeMillis();
                    str = str.replace(StringDecoder.decode(27718), String.valueOf(now)).replace(StringDecoder.decode(27719), String.valueOf(now));
                }
                if ((str.contains(StringDecoder.decode(27720)) || str.contains(StringDecoder.decode(27721))) && !TextUtils.isEmpty(this.replacementValue)) {
                    return str.replace(StringDecoder.decode(27720), this.replacementValue).replace(StringDecoder.decode(27721), this.replacementValue);
                }
            }
            return str;
        }

        /**
         * The random token gets Random.nextLong, which may be negative, and the time token gets
         * the current millis. If anything throws, the string built so far is returned.
         */
        public String fillRandomPlaceholders(String str) {
            String result = str;
            if (!TextUtils.isEmpty(str)) {
                try {
                    Random random = DefaultTaskScheduler.createRandom();
                    result = str.replace(StringDecoder.decode(27715), String.valueOf(random.nextLong()));
                    result = result.replace(StringDecoder.decode(27716), String.valueOf(System.currentTimeMillis()));
                } catch (Exception ignored) {
                }
            }
            return result;
        }

        /**
         * True only for non-empty strings starting with one of the two decoded prefixes; run drops
         * any task whose URL fails this.
         */
        public boolean isValidUrl(String str) {
            return !TextUtils.isEmpty(str) && (str.startsWith(StringDecoder.decode(3714)) || str.startsWith(StringDecoder.decode(3715)));
        }

        @Override
        public void run() {
            EventConfig config = EventManager.getInstance().getConfig();
            // Returns without touching the store, so an unconfigured or disabled manager leaves
            // stored tasks for a later run.
            if (config == null || EventManager.getInstance().getContext() == null || !config.isEnabled() || !isValidUrl(this.task.getUrl())) {
                return;
            }
            // Drop the task once it has used up its retries.
            if (this.task.getRetryCount() >= config.getMaxRetryCount(this.task.getTag())) {
                DefaultTaskScheduler.this.taskStore.delete(this.task);
                return;
            }
            try {
                // New tasks are written before the request so they survive if sending is skipped
                // or the process stops; the store's update adds the row.
                if (this.task.isNew()) {
                    DefaultTaskScheduler.this.taskStore.update(this.task);
                }
                // This gate comes after storing, so a blocked send keeps the task with its retry
                // count unchanged.
                if (!config.canSend(DefaultTaskScheduler.this.getContext())) {
                    return;
                }
                long startTime = System.currentTimeMillis();
                String url = this.task.getUrl();
                // Placeholders are filled only in mode 0; in other modes the stored URL is sent as
                // is. Background tasks also get the random and time tokens.
                if (config.getPlaceholderMode() == 0) {
                    url = fillPlaceholders(this.task.getUrl());
                    if (this.task.isBackground()) {
                        url = fillRandomPlaceholders(url);
                    }
                }
                HttpRequest2 request = config.createRequest();
                // The task stays stored as it was, so a later runPendingTasks can pick it up
                // again.
                if (request == null) {
                    return;
                }
                request.addHeader(StringDecoder.decode(705), config.getDefaultHeaderValue());
                request.addHeader(StringDecoder.decode(84242), StringDecoder.decode(21));
                // Extra params go into one header as a single JSON object, e.g. {a=1} becomes
                // {"a":"1"}; an exception here ends the run through the outer catch.
                if (this.extraParams != null) {
                    JSONObject jSONObject = new JSONObject();
                    for (Map.Entry<String, String> entry : this.extraParams.entrySet()) {
                        jSONObject.put(entry.getKey(), entry.getValue());
                    }
                    request.addHeader(StringDecoder.decode(84243), jSONObject.toString());
                }
                request.setUrl(url);
                HttpResponse2 response = null;
                // Any exception from execute, including calling isSuccess on a null result, leaves
                // response null, so the attempt is handled as a failure with no status code.
                try {
                    response = request.execute();
                    response.isSuccess();
                } catch (Throwable ignored) {
                }
                // Rises on every attempt that reaches this point, success or not. With a max of 3,
                // a fresh task goes -1, 0, 1, 2, 3 over four failed attempts; at 3 it is deleted
                // below, and a reloaded task at 3 is dropped by the check at the top.
                this.task.setRetryCount(this.task.getRetryCount() + 1);
                if (response != null && response.isSuccess()) {
                    DefaultTaskScheduler.this.taskStore.delete(this.task);
                    this.task.getUrl();
                    // Success always reports code 200, whatever the response carried; the elapsed
                    // time also covers placeholder filling and header setup.
                    config.onRequestResult(true, 200, System.currentTimeMillis() - startTime, this.task);
                    return;
                }
                if (response != null) {
                    this.task.setErrorCode(response.getCode());
                    this.task.appendError(response.getMessage());
                }
                // Code 8848 deletes the task at once, whatever retries remain.
                if (response != null && response.getCode() == 8848) {
                    response.getMessage();
                    DefaultTaskScheduler.this.taskStore.delete(this.task);
                } else {
                    this.task.getUrl();
                    if (this.task.getRetryCount() >= config.getMaxRetryCount(this.task.getTag())) {
                        DefaultTaskScheduler.this.taskStore.delete(this.task);
                        this.task.getUrl();
                    } else {
                        // Writes the task back with its new retry count and error history for a
                        // later runPendingTasks.
                        DefaultTaskScheduler.this.taskStore.insert(this.task);
                    }
                }
                // With no response, the reported code is whatever setErrorCode last set on this
                // object, or 0 if never set.
                config.onRequestResult(false, this.task.getErrorCode(), System.currentTimeMillis() - startTime, this.task);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void scheduleTasks(String replacementValue, List<String> urls, boolean background, Map<String, String> extraParams, int priority, String tag) {
        EventConfig config = EventManager.getInstance().getConfig();
        if (config == null || EventManager.getInstance().getContext() == null || config.getExecutor() == null || !config.isEnabled()) {
            return;
        }
        if (urls != null) {
            if (urls.size() == 0) {
                return;
            }
            for (String url : urls) {
                String id = UUID.randomUUID().toString() + StringDecoder.decode(638) + System.currentTimeMillis();
                StoredTask storedTask = new StoredTask(id, url, background, priority, tag);
                RequestTask requestTask = new RequestTask(storedTask, replacementValue, extraParams);
                config.getExecutor().execute(requestTask);
            }
        }
    }

    @Override
    public void runPendingTasks(final String replacementValue, final boolean cancelled) {
        EventConfig config = EventManager.getInstance().getConfig();
        if (config == null || EventManager.getInstance().getContext() == null || !config.isEnabled()) {
            return;
        }
        PriorityTask priorityTask = new PriorityTask(StringDecoder.decode(84244)) {
            @Override
            public void run() {
                DefaultTaskScheduler defaultTaskScheduler = DefaultTaskScheduler.this;
                defaultTaskScheduler.executeTasks(defaultTaskScheduler.taskStore.loadAll(), replacementValue, cancelled);
            }
        };
        priorityTask.setPriority(1);
        if (config.getExecutor() != null) {
            config.getExecutor().execute(priorityTask);
        }
    }
}
