/*
 * Holds one request task's id, URL, tag, priority and background flag, along with retry and error
 * state that the scheduler changes and the store saves; a retry count of -1 marks a task not yet
 * stored.
 */
package com.bytedance.sdk.component.cache.task;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.Map;

public class StoredTask {
    private final String id;
    /**
     * History of nonzero codes joined by a decoded separator; setErrorCode appends to it while
     * setErrorCodes replaces it.
     */
    private String errorCodes;
    private final int priority;
    private final boolean background;
    private final String url;
    private String errors;
    private int errorCode = 0;
    private String lastError = null;
    private final String tag;
    private int retryCount = -1;
    private boolean cancelled = false;

    public StoredTask(String id, String url, boolean background, int priority, String tag) {
        this.id = id;
        this.url = url;
        this.background = background;
        this.priority = priority;
        this.tag = tag;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Always sets the current code, but 0 is not added to the history. Example: codes 500 then 404
     * give "500", then "500", the separator and "404".
     */
    public void setErrorCode(int code) {
        this.errorCode = code;
        if (code == 0) {
            return;
        }
        if (TextUtils.isEmpty(this.errorCodes)) {
            this.errorCodes = String.valueOf(this.errorCode);
            return;
        }
        this.errorCodes += StringDecoder.decode(587) + this.errorCode;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * lastError is updated even for an empty message, but empty messages are not added to the
     * history.
     */
    public void appendError(String error) {
        this.lastError = error;
        if (TextUtils.isEmpty(error)) {
            return;
        }
        if (TextUtils.isEmpty(this.errors)) {
            this.errors = String.valueOf(this.lastError);
            return;
        }
        this.errors += StringDecoder.decode(587) + this.lastError;
    }

    public boolean isBackground() {
        return this.background;
    }

    public String getErrors() {
        return this.errors;
    }

    // A task that has never been stored still carries the initial retry count of -1.
    public boolean isNew() {
        return this.retryCount == -1;
    }

    /**
     * Delegates to the TaskScheduler held by TaskSchedulerProvider, passing this task.
     */
    public Runnable createRunnable(String replacementValue, Map<String, String> extraParams) {
        return TaskSchedulerProvider.getInstance().createRunnable(this, replacementValue, extraParams);
    }

    public String getId() {
        return this.id;
    }

    public void setErrorCodes(String errorCodes) {
        this.errorCodes = errorCodes;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getTag() {
        return this.tag;
    }

    public String getErrorCodes() {
        return this.errorCodes;
    }
}
