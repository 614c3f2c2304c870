package com.obnolin.utils.crash;

import java.io.File;

/** The crash recorder's file order, written from its one caller (evbelor.vfito.FileAgeComparator). */
public final class LoggingCrashRecorder {
    private LoggingCrashRecorder() {
    }

    /** Oldest file first, by last change time. */
    public static int compareFiles(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
