/*
 * Turns a Throwable, or a raw array of stack frames, into a ReportEntry of type ENSURE, runs it
 * through EventDispatcher and queues it on EventUploader. The async entry points wrap the sync
 * ones in TaskExecutor tasks and fix isMainThread to true whatever thread actually called.
 * doReportEnsure handles throwables, and reportStackTrace handles frame arrays trimmed from a
 * start index. Every path catches Throwable, so reporting never throws into the caller. The
 * instance fields with their accessors form a plain holder that none of the static methods touch.
 */
package com.ralnevan.insight.ensure;

import android.text.TextUtils;

import com.StringDecoder;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.EntityConfig;
import com.ralnevan.insight.entity.ReportEntry;
import com.ralnevan.insight.flags.EventUploader;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.launch.EventDispatcher;
import com.ralnevan.insight.util.StackTraces;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class EnsureReporter {

    private String processName;
    private String sessionId;
    private String eventName;
    private String uuid;
    private JSONObject extraJson;
    private List<String> tags;
    private boolean sticky;
    private String threadName;

    /**
     * threadName and sessionId go into reportEnsure's last two slots, which reach doReportEnsure
     * as its threadName and sessionId, so they keep their meaning end to end.
     */
    public static void reportEnsureAsync(final Object targetClass, final Throwable throwable, final String eventName, final String threadName, final String sessionId) {
        final boolean isMainThread = true;
        final Map extra = null;
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    EnsureReporter.reportEnsure(targetClass, throwable, eventName, isMainThread, threadName, sessionId);
                }
            });
        } catch (Throwable e2) {
        }
    }


    /**
     * The fifth and sixth arguments arrive in doReportEnsure as threadName and sessionId
     * respectively, whatever their names here.
     */
    public static void reportEnsure(final Object targetClass, final Throwable throwable, final String eventName, final boolean isMainThread, final String sessionId, final String uuid) {
        doReportEnsure(targetClass, throwable, eventName, isMainThread, null, sessionId, uuid);
    }

    private static void doReportEnsure(Object targetClass, Throwable throwable, String eventName, boolean isMainThread, Map<String, String> extra, String threadName, String sessionId) {
        // The do/while(false) lets a null throwable or a caught error leave with break, while the
        // early checks below leave with return; either way nothing is reported.
        do {
            if (throwable == null) {
                break;
            }
            try {
                StackTraceElement[] elements = throwable.getStackTrace();
                // An empty stack trace makes this index throw; the catch below logs it and nothing
                // is reported.
                StackTraceElement topStackElement = elements[0];
                if (topStackElement == null) {
                    return;
                }

                String exceptionString = StackTraces.toStackString(throwable);
                if (TextUtils.isEmpty(exceptionString)) {
                    return;
                }

                // The entry records both the name of the thread running this code and the
                // threadName the caller supplied.
                ReportEntry reportEntry =
                        ReportEntry.create(topStackElement,
                                exceptionString, eventName, Thread.currentThread().getName(), isMainThread, threadName, sessionId);
                if (targetClass != null) {
                    reportEntry.put(StringDecoder.decode(26479), EntityConfig.describe(targetClass, throwable, elements));
                }
                // Called with null extras, so no custom object is attached here.
                attachCustomData(null, reportEntry);
                EventDispatcher dispatcher = EventDispatcher.getInstance();
                dispatcher.dispatch(CrashType.ENSURE, reportEntry);
                // Unlike reportStackTrace, this path passes targetClass to the uploader along with
                // the entry.
                EventUploader.enqueueFor(targetClass, reportEntry);
                ApmLog.log(StringDecoder.decode(26480) + eventName);
            } catch (Throwable err) {
                ApmLog.logError(err);
                break;
            }
        } while (false);
    }

    public static void reportEnsureTagged(final Throwable throwable, final String eventName, final String sessionId) {
        final Map extra = null;
        final boolean isMainThread = true;
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    EnsureReporter.reportEnsureSync(throwable, eventName, isMainThread, sessionId);
                }
            });
        } catch (Throwable err) {
            return;
        }
    }

    public static void reportEnsureSync(Throwable throwable, String eventName, boolean isMainThread, String sessionId) {
        // targetClass is null, so no description is added, and the thread-name slot gets a fixed
        // decoded constant.
        doReportEnsure(null, throwable, eventName, isMainThread, null, StringDecoder.decode(26481), sessionId);
    }

    /**
     * Only non-null extras add the custom key; an empty map attaches an empty object.
     */
    private static void attachCustomData(Map<String, String> extras, ReportEntry reportEntry) {
        try {
            JSONObject customJson = new JSONObject();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    customJson.put(key, extras.get(key));
                }
                reportEntry.put(StringDecoder.decode(6221), customJson);
            }
        } catch (Throwable ignore) {
        }
    }


    /**
     * Frames before index end are skipped and elements[end] becomes the top frame. The array must
     * be longer than end + 1, so with end 5 at least seven frames are needed or nothing is
     * reported. The report is always marked as main-thread.
     */
    public static void reportStackTrace(final StackTraceElement[] elements, final int end, final String eventName, final String threadName, final String sessionId, final Map tracStrings) {
        if (elements != null) {
            try {
                if (elements.length > end + 1) {
                    final StackTraceElement topStackElement = elements[end];
                    if (topStackElement == null) {
                        return;
                    }
                    String exceptionString = null;
                    if (elements.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = end; i < elements.length; i++) {
                            final StackTraceElement element = elements[i];
                            StackTraces.appendFrame(element, builder);
                        }
                        exceptionString = builder.toString();
                    }

                    // The string is empty only when appendFrame wrote nothing for any of the
                    // frames that were kept.
                    if (TextUtils.isEmpty(exceptionString)) {
                        return;
                    }

                    ReportEntry reportEntry = ReportEntry.create(topStackElement, exceptionString, eventName, Thread.currentThread().getName(), true, threadName, sessionId);
                    attachCustomData(null, reportEntry);
                    EventDispatcher dispatcher = EventDispatcher.getInstance();
                    dispatcher.dispatch(CrashType.ENSURE, reportEntry);
                    EventUploader.enqueue(reportEntry);
                    ApmLog.log(StringDecoder.decode(26482) + eventName);
                }
            } catch (Throwable err) {
                ApmLog.logError(err);
            }
        }
    }

    /**
     * Skips the first five frames: for a ten-frame array, frames 5 to 9 are reported with frame 5
     * on top. sessionId is a fixed decoded constant.
     */
    public static void reportStackTraceAsync(final StackTraceElement[] elements, final String eventName, final String threadName) {
        final Map extra = null;
        final int end = 5;
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    EnsureReporter.reportStackTrace(elements, end, eventName, threadName, StringDecoder.decode(7592), null);
                }
            });
        } catch (Throwable err) {
        }
    }

    public final String getEventName() {
        return eventName;
    }

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final void setExtraJson(JSONObject extra) {
        extraJson = extra;
    }

    public final void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public final JSONObject getExtraJson() {
        return extraJson;
    }

    public final void setProcessName(String processName) {
        this.processName = processName;
    }

    public final String getProcessName() {
        return processName;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public final String getThreadName() {
        return threadName;
    }


    public final List<String> getTags() {
        return tags;
    }
}
