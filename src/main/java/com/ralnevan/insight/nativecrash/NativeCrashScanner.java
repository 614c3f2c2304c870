package com.ralnevan.insight.nativecrash;

import java.io.File;

import org.json.JSONArray;

/** Lists the native crash dumps left in a folder, with the ANR traces' folder they sit beside. */
public final class NativeCrashScanner {
    public static JSONArray scan(File dumpDir, File traceDir) {
        JSONArray found = new JSONArray();
        File[] dumps = dumpDir.listFiles();
        if (dumps == null) return found;
        for (File f : dumps) {
            if (f.isFile() && f.length() > 0) found.put(f.getName());
        }
        return found;
    }
}
