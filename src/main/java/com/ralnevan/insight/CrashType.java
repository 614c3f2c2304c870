package com.ralnevan.insight;

/** The kinds of event the monitor records. CrashReportQueue reads a report's stack by ordinal: keep the order. */
public enum CrashType {
    LAUNCH, JAVA, NATIVE, ANR, CUSTOM_JAVA, ENSURE, DART
}
