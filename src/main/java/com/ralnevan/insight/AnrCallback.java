package com.ralnevan.insight;

import org.json.JSONArray;

/** A crash and OOM callback that also receives the recorded extras and, for an ANR, the parsed stacks. */
public interface AnrCallback extends ICrashCallback, IOOMCallback {
    void onCrashWithExtras(CrashType type, String stack, Thread thread, JSONArray extras);

    void onOomWithExtras(CrashType type, Throwable throwable, Thread thread, long startTime, JSONArray extras);

    void onAnrCrash(CrashType type, String logLines, Thread thread, JSONArray stacks);
}
