package com.ralnevan.insight.runtime;

import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.util.FileUtils3;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The monitor's log files: the current session's, and those of other processes' sessions. */
public final class LogFileIndex {

    /** A process's log: its session. */
    public static final class LogEntry {
        public final String sessionId;

        LogEntry(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    public static File getLogFile(long time) {
        return FileUtils3.getNamedFile(ApmContext.getContext(), ApmContext.getSessionId());
    }

    /** The sessions whose logs lie beside this one's, by file name (this session's left out). */
    public static Map<String, LogEntry> getProcessLogFiles(long time, String suffix) {
        Map<String, LogEntry> map = new HashMap<>();
        File[] files = getLogFile(time).getParentFile().listFiles();
        if (files == null) return map;
        for (File f : files) {
            String name = f.getName();
            if (!name.endsWith(".log")) continue;
            String session = name.substring(0, name.length() - 4);
            if (!session.equals(ApmContext.getSessionId())) map.put(name, new LogEntry(session));
        }
        return map;
    }
}
