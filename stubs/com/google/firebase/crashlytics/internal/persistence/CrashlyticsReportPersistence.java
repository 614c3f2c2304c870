package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

/**
 * Stand-in for Crashlytics' report store (not served): only its file order. Report files are named
 * by session, whose ids begin with their start time, so the latest comes first.
 */
public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {}

    public static int compareLatestSessionFirst(File first, File second) {
        return second.getName().compareTo(first.getName());
    }
}
