package com.bytedance.sdk.component.utils;

/** Hands the components' reports to the SDK (init.SdkInitializer sets the reporter that sends them). */
public final class ReportBridge {

    /** A report's content. */
    public interface Payload {
        String getContent();
    }

    public interface Reporter {
        void report(String sdkType, boolean flag, Payload payload);
    }

    private static volatile Reporter reporter;

    private ReportBridge() {
    }

    public static void setReporter(Reporter value) {
        reporter = value;
    }

    /** Sends a report through the SDK's reporter; nothing happens before one is set. */
    public static void report(String sdkType, boolean flag, Payload payload) {
        Reporter current = reporter;
        if (current != null) {
            current.report(sdkType, flag, payload);
        }
    }
}
