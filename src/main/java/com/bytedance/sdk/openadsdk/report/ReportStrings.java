/*
 * Returns a fixed report key and value from two SigL360.d calls.
 */
package com.bytedance.sdk.openadsdk.report;

import com.SigL360;

public class ReportStrings {
    public static String getReportKey() {
        return SigL360.d(91298);
    }

    public static String getReportValue() {
        return SigL360.d(91299);
    }
}
