package com.mbridge.msdk.foundation.tools;

/** Which of the SDK's crash reporting parts run: the crash report sender and the crash handler (both off until switched on). */
public class ReportConfig {
    private volatile boolean crashReportEnabled;
    private volatile boolean crashHandlerEnabled;

    public boolean isCrashReportEnabled() {
        return crashReportEnabled;
    }

    public boolean isCrashHandlerEnabled() {
        return crashHandlerEnabled;
    }
}
