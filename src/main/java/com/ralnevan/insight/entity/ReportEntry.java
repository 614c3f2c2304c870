package com.ralnevan.insight.entity;

import com.SigL360;

import org.json.JSONObject;

/** An ensure (caught problem) report: where it happened, its stack and its thread. */
public final class ReportEntry extends CrashEntity {

    public static ReportEntry create(StackTraceElement top, String stack, String eventName, String thread,
                                     boolean mainThread, String threadName, String sessionId) {
        ReportEntry e = new ReportEntry();
        e.put(SigL360.d(34576), top == null ? eventName : top.getClassName() + "." + top.getMethodName());
        e.put(SigL360.d(184), stack);
        e.put("event_name", eventName);
        e.put(SigL360.d(7649), thread);
        e.put("is_main", mainThread);
        e.put("thread_name", threadName);
        e.put("session_id", sessionId);
        e.put(SigL360.d(7666), System.currentTimeMillis());
        return e;
    }

    @Override
    public ReportEntry put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public ReportEntry put(String key, JSONObject value) {
        return put(key, (Object) value);
    }
}
