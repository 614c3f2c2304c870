package com.ralnevan.insight.nativecrash;

import java.io.File;

import org.json.JSONArray;

/** Reads a native crash's info files: one JSON line each, the extra file's lines after the main one's. */
public final class NativeCrashLoader {
    public static JSONArray readInfo(File info, File extra) {
        JSONArray lines = new JSONArray();
        for (File f : new File[]{info, extra}) {
            String text = NativeImpl.readFileContent(f.getAbsolutePath());
            if (text == null) continue;
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) lines.put(line.trim());
            }
        }
        return lines;
    }
}
