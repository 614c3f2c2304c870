package com.mbridge.msdk.foundation.same.report.metrics;

/** The values the metrics reports put for a render result (success or failure) and a template match. */
public class AcSignals {
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    public static final int MATCHED = 1;
    public static final int UNMATCHED = 2;
}
