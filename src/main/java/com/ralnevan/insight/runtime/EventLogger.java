package com.ralnevan.insight.runtime;

import com.ralnevan.insight.ApmLog;

/** Logs one step of the monitor's own work with its subject. */
public final class EventLogger {
    public static void log(String event, String subject) {
        ApmLog.log(event + " " + subject);
    }
}
